/*
 * Top-level helpers used by several features: overflow-checked unsigned decimal parsing,
 * float-pair packing and window bounds, a semantics-tree walk that collects scrollable nodes with
 * their nesting depth, a coroutine timeout, context menu assembly, text span styling, and a Bundle
 * format for action descriptors. Most functions stand alone. withTimeoutDuration rounds its
 * duration and calls withTimeoutInternal, which creates a TimeoutScope and runs the block through
 * runSuspendBlock. buildMessage and fromBundle share keys and length caps, so one reads what the
 * other writes, and toRectBounds unpacks the layout that packFloatPair produces. The only shared
 * state is the two nullable top-level fields.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.LocaleList
import android.os.Message
import android.text.Spannable
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewParent
import java.util.Locale
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@JvmField
var primary: VectorSpec? = null

@JvmField
var secondary: VectorSpec? = null

/**
 * Keeps first and last and sets the step to 2 or -2 by the sign of the original step, a step of 0
 * counting as negative; 0..9 step 1 becomes 0..9 step 2.
 */
fun ClosedIntRange.toSteppedRange(): SteppedIntRange =
    SteppedIntRange(first, last, if (step > 0) 2 else -2)

/**
 * Parses an unsigned decimal Int and boxes its bits. It returns null rather than throwing for
 * empty input, a lone '+', a leading '-' or any other character below '0' except '+', a non-digit,
 * or a value above 4294967295, which itself is stored as -1.
 */
fun parseUInt(s: String): UnsignedIntBox? {
    RadixChecks.checkRadix(10)

    val length = s.length

    if (length == 0) return null

    var result = 0
    val firstChar = s[0]
    var start: Int
    if (firstChar < '0') {
        start = 1
        if (length == 1 || firstChar != '+') return null
    } else {
        start = 0
    }
    // Starts with the bound for radix 36 and switches to the exact one for radix 10 when needed.
    var limitBeforeMul = 119304647

    while (start < length) {
        val digit = Character.digit(s[start].code, 10)
        if (digit < 0) return null
        // Overflow guard before multiplying. Once result passes the loose bound, the bound is
        // replaced once by 4294967295 / 10 = 429496729, and a larger result is rejected; reaching
        // this branch again after the switch also returns null.
        if (java.lang.Integer.compareUnsigned(result, limitBeforeMul) > 0) {
            if (limitBeforeMul != 119304647) return null
            limitBeforeMul = java.lang.Integer.divideUnsigned(-1, 10)
            if (java.lang.Integer.compareUnsigned(result, limitBeforeMul) > 0) return null
        }
        val product = result * 10
        result = digit + product
        // Catches wrap-around in the addition. For "4294967296", result is 429496729 before the
        // last digit, product is 4294967290, and adding 6 wraps to 0, below product, so null; with
        // a final 5 the sum 4294967295 is kept.
        if (java.lang.Integer.compareUnsigned(result, product) < 0) {
            return null
        }
        start++
    }
    return UnsignedIntBox(result)
}

/**
 * Same algorithm as parseUInt on 64 bits. The exact bound becomes 18446744073709551615 / 10 =
 * 1844674407370955161, and "18446744073709551616" fails the wrap-around check on its last digit.
 */
fun parseULong(s: String): UnsignedLongBox? {

    RadixChecks.checkRadix(10)

    val length = s.length

    if (length == 0) return null

    var start = 0
    val firstChar = s[0]
    if (firstChar < '0') {
        start = 1
        if (length == 1 || firstChar != '+') return null
    }
    var result = 0L
    // Starts with the bound for radix 36 and switches to the exact one for radix 10 when needed.
    var limitBeforeMul = 512409557603043100L

    while (start < length) {
        val digit = Character.digit(s[start].code, 10)
        if (digit < 0) return null
        if (java.lang.Long.compareUnsigned(result, limitBeforeMul) > 0) {
            if (limitBeforeMul != 512409557603043100L) return null
            limitBeforeMul = java.lang.Long.divideUnsigned(-1L, 10L)
            if (java.lang.Long.compareUnsigned(result, limitBeforeMul) > 0) return null
        }
        val product = result * 10L
        // digit is 0..9 here, so the mask only widens it to Long without changing its value.
        result = (digit.toLong() and 0xffffffffL) + product
        if (java.lang.Long.compareUnsigned(result, product) < 0) {
            return null
        }
        start++
    }

    return UnsignedLongBox(result)
}

/**
 * Turns a half-open range into a closed one with step 1, so (2, 5) gives 2..4. An end of
 * Int.MIN_VALUE returns EMPTY, because subtracting 1 would wrap to Int.MAX_VALUE.
 */
fun untilRange(start: Int, endExclusive: Int): ClosedIntRange =
    if (endExclusive <= Int.MIN_VALUE) ClosedIntRange.EMPTY else ClosedIntRange(start, endExclusive - 1, 1)


/**
 * Accepts only a bitmap that is not recycled, is 1 to 96 pixels on each side and has an allocation
 * of at most 36864 bytes; fromBundle applies it to both icon and badge.
 */
fun isValidIconBitmap(icon: Bitmap): Boolean {
    return !icon.isRecycled &&
        icon.width in 1 until 97 &&
        icon.height in 1 until 97 &&
        icon.allocationByteCount <= 36864
}

/**
 * Maps the root-relative top-left and bottom-right corners to window coordinates and unpacks each
 * Long in packFloatPair's layout: x from the high 32 bits, y from the low 32.
 */
fun LayoutCoords.toRectBounds(): FloatRect {
    val b = CoreHelpers.boundsInRoot(this, true)
    val tl = root.localToWindow(b.topLeft())
    val br = root.localToWindow(packFloatPair(b.right, b.bottom))
    return FloatRect(
        Float.fromBits((tl shr 32).toInt()),
        Float.fromBits((tl and 0xffffffffL).toInt()),
        Float.fromBits((br shr 32).toInt()),
        Float.fromBits((br and 0xffffffffL).toInt())
    )
}

/**
 * Walks the semantics tree below [parent] and reports every visible node that has a scroll
 * action and a positive axis range; such nodes are searched recursively with a larger depth.
 */
fun collectSemanticNodes(parent: SemanticsTreeNode, parentDepth: Int, out: ScrollTargetCollector) {
    // Depth-first walk with an explicit stack. Children are pushed as a batch and popped from the
    // end, so the last child is visited first.
    val stack = GrowableArray(arrayOfNulls<SemanticsTreeNode>(16))
    var childNodes = parent.children(false, false)
    while (true) {
        stack.addAll(stack.size, childNodes)
        while (true) {
            if (stack.size == 0) return
            val child = stack.removeAt(stack.size - 1) as SemanticsTreeNode
            val config = child.config
            val entries = config.entries
            // Excluded nodes and nodes carrying the skip key are dropped with their whole subtree,
            // because their children are never pushed.
            if (CommonHelpers.isExcluded(child) || entries.containsKey(SemanticsKeys.skipKey)) continue
            // A node without a coordinator aborts the whole walk with an exception.
            val coordinator = child.coordinator() ?: throw Errors.illegalState("Expected semantics node to have a coordinator.")
            val bounds = GeometryHelpers.roundToIntBounds(CoreHelpers.boundsInRoot(coordinator, true))
            // Nodes whose rounded bounds are empty on either axis, such as left 10 and right 10,
            // are dropped with their subtree.
            if (bounds.left >= bounds.right || bounds.top >= bounds.bottom) continue

            val scrollAction = config.entries.get(SemanticsActionKeys.scrollActionKey) as SuspendBody?
            val axisRange = entries.get(SemanticsKeys.axisRangeKey) as AxisRange?
            if (scrollAction != null && axisRange != null && (axisRange.maxValue.invoke() as Number).toFloat() > 0f) {
                // Scroll targets are reported and their subtrees searched by recursion one level
                // deeper instead of through this stack. Depth therefore grows by one per
                // scrollable ancestor, not per tree level.
                val depth = 1 + parentDepth
                out.add(ScrollTarget(child, depth, bounds, coordinator))
                collectSemanticNodes(child, depth, out)
                continue
            }
            // A plain node hands its children to the outer loop, which pushes them onto the same
            // stack at the unchanged depth.
            childNodes = child.children(false, false)
            break
        }
    }
}

suspend fun withTimeoutInternal(timeoutMillis: Long, block: SuspendBody): Any? {
    // A timeout of zero or less returns null at once without running block.
    if (timeoutMillis <= 0L) return null
    // Records the scope this call creates so the catch below can tell its own timeout from a
    // TimeoutSignal raised by an enclosing timeout, which is rethrown.
    var timedOutContinuation: TimeoutScope? = null
    return try {
        suspendCoroutineUninterceptedOrReturn { cont ->
            TimeoutScope(cont, cont.context, timeoutMillis).let { coroutine ->
                timedOutContinuation = coroutine
                // If the block suspends, runSuspendBlock returns COROUTINE_SUSPENDED and this call
                // suspends until the scope resumes cont; otherwise the value is returned directly.
                coroutine.runSuspendBlock(block)
            }
        }
    } catch (e: TimeoutSignal) {
        if (e.source !== timedOutContinuation) throw e
        null
    }
}

/** Rounds a positive [timeout] duration up to whole milliseconds before waiting. */
suspend fun withTimeoutDuration(timeout: Long, block: SuspendBody): Any? {
    // Durations of zero or less become 0 millis, which withTimeoutInternal answers with null;
    // positive ones get 999999 ns, just under one millisecond, added before the conversion.
    val millis = if (timeout > 0L) DurationMath.toWholeMillis(DurationMath.plus(timeout, CoreHelpers.durationOf(999999L, DurationUnitKind.NANOSECONDS))) else 0L
    return withTimeoutInternal(millis, block)
}

/**
 * Builds the named form with flag 1 and four value-less EdgeValue entries for left, top, right and
 * bottom, flagged 1, 0, 1, 0 like the edges compressHorizontalBorders builds.
 */
fun edgeValuesNamed(name: String): EdgeValues =
    EdgeValues(
        1.toByte(),
        name,
        EdgeValue(null, 1.toByte()),
        EdgeValue(null, 0.toByte()),
        EdgeValue(null, 1.toByte()),
        EdgeValue(null, 0.toByte())
    )

/**
 * The mask keeps y's sign bit from spreading. -1f has raw bits 0xBF800000, which as a Long would
 * fill the high half with ones and overwrite x, so only its low 32 bits are kept.
 */
fun packFloatPair(x: Float, y: Float): Long =
    (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

fun addMenuItem(
    scope: ContextMenuScope,
    context: Context,
    spec: MenuItemSpec,
    enabled: Boolean,
    state: MenuState?,
    onClick: Callback
) {
    val resources = context.resources
    val action = MenuItemAction(13.toByte(), onClick, state)
    // The action is built either way, but a disabled item is never added to scope.items, so it
    // does not appear in the menu.
    if (enabled) {
        val key = spec.key
        val label = resources.getString(spec.labelRes)
        val iconId = spec.iconId
        scope.items.add(MenuItem(key, label, iconId, action))
    }
}

fun addLaunchingMenuItem(
    scope: ContextMenuScope,
    coroutineScope: TaskScope,
    context: Context,
    spec: MenuItemSpec,
    enabled: Boolean,
    block: OneArgFunction
) {
    // Wraps block in a click action bound to coroutineScope and adds it with no MenuState.
    val onClick = LaunchAction(1.toByte(), coroutineScope, block)
    addMenuItem(scope, context, spec, enabled, null, onClick)
}

/** Area of the triangle given as x0, y0, x1, y1, x2, y2. */
fun triangleArea(points: FloatArray): Float {
    // Fewer than six values give 0; values after the sixth are ignored.
    if (points.size < 6) return 0.0f
    val x0 = points[0]
    val y0 = points[1]
    val x1 = points[2]
    val y1 = points[3]
    val x2 = points[4]
    val y2 = points[5]
    // Shoelace formula; taking the absolute value below makes the result independent of winding
    // order. For (0,0), (4,0), (0,3) only x1 * y2 = 12 is non-zero, giving 6.
    val area = (x1 * y2 + (y0 * x2 + x0 * y1) - y1 * x2 - y0 * x1 - x0 * y2) * 0.5f
    if (area < 0.0f) {
        return -area
    }
    return area
}

abstract class SharedHelpers {
    open fun noOp() {}
}

fun callWithDefaults(target: Completable) {
    target.complete(null, false)
}

/**
 * Throws when the bounds are crossed, while equal bounds pin the value: 7.5.coerceInDouble(2.0,
 * 2.0) is 2.0. A NaN receiver fails both comparisons and is returned unchanged.
 */
fun Double.coerceInDouble(minimumValue: Double, maximumValue: Double): Double {
    if (minimumValue > maximumValue)
        throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    return when {
        this < minimumValue -> minimumValue
        this > maximumValue -> maximumValue
        else -> this
    }
}

/**
 * Same rules as coerceInDouble, NaN included.
 */
fun Float.coerceInFloat(minimumValue: Float, maximumValue: Float): Float {
    if (minimumValue > maximumValue)
        throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    return when {
        this < minimumValue -> minimumValue
        this > maximumValue -> maximumValue
        else -> this
    }
}

/**
 * Same rules for Int; (-5).coerceInInt(0, 10) is 0.
 */
fun Int.coerceInInt(minimumValue: Int, maximumValue: Int): Int {
    if (minimumValue > maximumValue)
        throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    return when {
        this < minimumValue -> minimumValue
        this > maximumValue -> maximumValue
        else -> this
    }
}

/**
 * Symmetric clamp: Long.MIN_VALUE becomes -4611686018427387903, and values inside the range pass
 * unchanged.
 */
fun Long.clampToSafeLong(): Long {
    val min = -4611686018427387903L
    val max = 4611686018427387903L
    return when {
        this < min -> min
        this > max -> max
        else -> this
    }
}

/**
 * Collects the context menu entries provided around [check], dropping leading, repeated and
 * trailing separators as well as entries rejected by one of the scope's filters.
 */
fun createFilteredSet(node: NodeHandle): ContextMenuData {
    val scope = ContextMenuScope()
    val collected = scope.items
    val provider = ScopeVisitor(10.toByte(), scope)
    // Ancestor providers reached through traverseAncestors add entries and filters to scope before
    // the loop below reads them.
    TreeHelpers.traverseAncestors(node, ContextMenuProviderKey.key, ScopeVisitor(11.toByte(), provider))
    val results = ItemList()
    val entries = collected.elements
    val count = collected.size
    var atStart = true
    var lastKept: MenuEntry? = null

    val separator = MenuSeparator.INSTANCE
    // Single pass. atStart drops separators before the first kept entry, lastKept collapses
    // separator runs to one, and only non-separators go through the filters, all of which must
    // return true. A rejected entry leaves lastKept unchanged, so [sep, A, sep, sep, rejected B,
    // sep] keeps A and one separator, and the trailing check leaves just A.
    for (i in 0 until count) {
        val entry = entries[i] as MenuEntry?
        if (!atStart || entry !== separator) {
            var keep = true
            if (entry === separator && lastKept === separator) {
                keep = false
            } else if (entry !== separator) {
                val filters = scope.filters
                val filterArray = filters.elements
                val filterCount = filters.size
                for (j in 0 until filterCount) {
                    if (!((filterArray[j] as OneArgFunction).invoke(entry) as Boolean)) {
                        keep = false
                        break
                    }
                }
            }
            if (keep) {
                results.add(entry)
                lastKept = entry
                atStart = false
            }
        }
    }
    // Runs are already collapsed, so at most one trailing separator needs removing.
    val last = if (!results.isEmpty()) results.elements[results.size - 1] else null
    if (last === separator) {
        results.removeAt(results.size - 1)
    }
    // The list view is created once and cached on results.
    val view = results.listView ?: ItemListView(0.toByte(), results).also { results.listView = it }
    return ContextMenuData(view)
}

fun fromBundles(primary: Bundle?, secondary: Bundle?): StateHandle {
    // primary wins over secondary; when both are null, the handle wraps the empty map.
    val bundle = primary ?: secondary ?: return StateHandle(EmptyMapValue.INSTANCE)
    // The class loader is set before values are read so Parcelable classes of this code can be
    // unmarshalled; !! throws if no loader is available.
    bundle.classLoader = StateHandle::class.java.classLoader!!

    val extra = MapAssembler(bundle.size())
    // Copies every entry into a new map and marks it read-only; an empty bundle yields the shared
    // MapAssembler.EMPTY instead.
    for (key in bundle.keySet()) {
        @Suppress("DEPRECATION")
        extra.put(key, bundle.get(key))
    }
    extra.checkIsMutable()
    extra.isReadOnly = true
    val snapshot = if (extra.length <= 0) MapAssembler.EMPTY else extra
    return StateHandle(snapshot)
}

fun Long.areLongsEqual(other: Long): Boolean = this == other

fun View.findViewParent(): ViewParent? {
    // A view without a parent falls back to a ViewParent stored in its R.id.view_parent tag; a
    // missing tag or a tag of another type gives null.
    return parent ?: getTag(R.id.view_parent) as? ViewParent
}

fun compressHorizontalBorders(vararg styles: EdgeValues): EdgeValues {
    // For each side, gathers that edge from every style in argument order. Left and top unions get
    // flag 1, right and bottom flag 0, and the result keeps the original styles under flag 0.
    val lefts = Array(styles.size) { styles[it].leftEdge() }
    val left = EdgeValue(HorizontalEdgeUnion(1.toByte(), lefts), 1.toByte())
    val tops = Array(styles.size) { styles[it].topEdge() }
    val top = EdgeValue(VerticalEdgeUnion(1.toByte(), tops), 0.toByte())
    val rights = Array(styles.size) { styles[it].rightEdge() }
    val right = EdgeValue(HorizontalEdgeUnion(0.toByte(), rights), 1.toByte())
    val bottoms = Array(styles.size) { styles[it].bottomEdge() }
    val bottom = EdgeValue(VerticalEdgeUnion(0.toByte(), bottoms), 0.toByte())
    return EdgeValues(0.toByte(), styles, left, top, right, bottom)
}

fun isPunctuation(i: Int): Boolean {
    // i is a code point, and only the seven Unicode punctuation categories count: '-', '!' and '«'
    // return true, while '$' and '+', which are symbols, return false.
    val type = Character.getType(i)
    return type == Character.CONNECTOR_PUNCTUATION.toInt() || type == Character.DASH_PUNCTUATION.toInt() ||
        type == Character.END_PUNCTUATION.toInt() || type == Character.FINAL_QUOTE_PUNCTUATION.toInt() ||
        type == Character.INITIAL_QUOTE_PUNCTUATION.toInt() || type == Character.OTHER_PUNCTUATION.toInt() ||
        type == Character.START_PUNCTUATION.toInt()
}

fun buildMessage(
    id: String,
    index: Int,
    action: ActionDescriptor
): Message {
    // Takes a Message from the platform pool with what 10, arg1 1 and no reply target.
    val message = Message.obtain()
    message.apply {
        what = 10
        arg1 = 1
        replyTo = null
    }
    // Keys and the 160 and 256 length caps match what fromBundle reads and checks; the encoded
    // target carries index, so a reader expecting another index rejects it.
    val bundle = Bundle()
    bundle.putString("id", id)
    bundle.putLong("deadline", 0L)
    message.data = bundle

    // message.data returns the bundle just set, so these writes land in it.
    message.data.putInt("index", index)
    message.data.putString("target", TargetCodec.encode(IndexedTarget(index, action.target.toString())))
    message.data.putString("label", TextHelpers.truncate(action.label, 160))
    message.data.putString("package", TextHelpers.truncate(action.packageName, 256))
    message.data.putParcelable("icon", action.icon)

    // The badge key is written only when a badge exists, because fromBundle fails the whole
    // message when the key is present but its bitmap is unusable.
    action.badge?.let {
        message.data.putParcelable("badge", it)
    }

    return message
}

fun SpanStyleSpec?.mergeTextStyles(other: SpanStyleSpec?): SpanStyleSpec? {
    // A null on either side yields the other style unchanged; both null gives null.
    val a = this ?: return other
    val b = other ?: return this

    // this is the base, and every attribute of other goes to fastMerge, with other's foreground
    // split into color, brush and alpha.
    val foreground = b.foreground
    return SpanStyleMerger.fastMerge(
        a, foreground.color(), foreground.brush(), foreground.alpha(), b.fontSize, b.fontWeight, b.fontStyle,
        b.fontSynthesis, b.fontFamily, b.fontFeatureSettings, b.letterSpacing, b.baselineShift,
        b.geometricTransform, b.localeList, b.background, b.decoration, b.shadow, b.platformStyle
    )
}

fun newVector(a: Float, b: Float): VectorValue = VectorValue(a, b)

fun Bundle.fromBundle(index: Int): ActionDescriptor? {
    // Every check below returns null for the whole descriptor rather than dropping a field: the
    // target must decode to an IndexedTarget with the expected index, the label must be non-blank
    // and at most 160 chars, the package at most 256, and the icon valid.
    val decoded = getString("target")
        ?.let { TargetCodec.decode(it) }
    val target = decoded as? IndexedTarget ?: return null
    if (target.index != index) return null

    val label = getString("label")
        ?.takeIf { !TextHelpers.isBlank(it) && it.length <= 160 }
        ?: return null
    val packageName = getString("package")
        ?.takeIf { it.length <= 256 }
        ?: return null
    val icon = getParcelable("icon", Bitmap::class.java)
        ?.takeIf(::isValidIconBitmap)
        ?: return null
    // Without the badge key the badge is null; with it, the bitmap must be valid and exactly the
    // icon's size, or the result is null.
    val badge = if (containsKey("badge")) {
        getParcelable("badge", Bitmap::class.java)
            ?.takeIf { isValidIconBitmap(it) && it.width == icon.width && it.height == icon.height }
            ?: return null
    } else {
        null
    }
    return ActionDescriptor(target, label, packageName, icon, badge)
}

fun resolveTextSize(em: Long, base: Float, density: DensityScale): Float {
    val type = TextUnits.typeOf(em)
    val factor: Float
    if (TextUnitTypes.sameType(type, TextUnitTypes.SP)) {
        // SP sizes convert directly unless the font scale exceeds 1.05, and a NaN scale also
        // converts directly. Above that, the size becomes a ratio to base in sp applied to base,
        // so 15sp over a base worth 10sp gives 1.5 × base.
        if (!(density.fontScale() > 1.05)) {
            return density.spToPx(em)
        }
        val baseSp = density.pxToSp(base)
        factor = TextUnits.valueOf(em) / TextUnits.valueOf(baseSp)
    } else {
        // Em sizes multiply base directly, so 1.5em on a base of 20 gives 30; any other unit
        // returns NaN.
        if (!TextUnitTypes.sameType(type, TextUnitTypes.EM)) {
            return Float.NaN
        }
        factor = TextUnits.valueOf(em)
    }
    return factor * base
}

fun applyForegroundColor(text: Spannable, color: Long, start: Int, end: Int) {
    if (color != 16L) {
        // Text inserted at start takes the span, text inserted at end does not.
        text.setSpan(ForegroundColorSpan(RuntimeHelpers.toArgb(color)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
}

fun applyTextSize(
    text: Spannable,
    span: Long,
    density: DensityScale,
    start: Int,
    end: Int,
) {
    // SP becomes an absolute pixel size (dip false) rounded to whole pixels, and EM becomes a
    // relative multiplier; any other unit leaves the text unchanged.
    val type = TextUnits.typeOf(span)
    if (TextUnitTypes.sameType(type, TextUnitTypes.SP)) {
        text.setSpan(AbsoluteSizeSpan(CommonHelpers.roundToInt(density.spToPx(span)), false), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return
    }
    if (TextUnitTypes.sameType(type, TextUnitTypes.EM)) {
        text.setSpan(RelativeSizeSpan(TextUnits.valueOf(span)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
}

fun applyLocales(
    text: Spannable,
    locales: TextLocaleList?,
    start: Int,
    end: Int,
) {
    // A null list adds nothing; otherwise every locale, in order, goes into one LocaleSpan over
    // start until end.
    locales?.let {
        val platformLocales = ArrayList<Locale>(CollectionHelpers.sizeOrDefault(it, 10))
        for (entry in it.items) {
            platformLocales.add(entry.platformLocale)
        }

        text.setSpan(
            LocaleSpan(LocaleList(*platformLocales.toTypedArray())),
            start,
            end,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }
}

/**
 * Arms the timeout for this scope and starts [block] in it, returning its result or
 * [COROUTINE_SUSPENDED]; a timeout raised by this very scope does not escape.
 */
fun TimeoutScope.runSuspendBlock(block: SuspendBody): Any? {
    // Schedules the timeout with the delay support of the caller's context and attaches the
    // returned handle to a DisposeHandler that runs when this scope completes.
    val timeoutHandle = CoreHelpers.delayOf(continuation.context)
        .scheduleTimeout(timeMillis, this, scopeContext)
    JobHelpers.invokeOnCompletion(this, true, DisposeHandler(timeoutHandle))
    var result: Any? = try {
        // Plain suspend lambdas are started unintercepted with this scope as both receiver and
        // continuation; compiled continuation bodies are checked for two arguments and invoked
        // directly. Anything thrown while starting becomes a Failure instead of escaping.
        if (block !is ContinuationBase) {
            RuntimeHelpers.startUnintercepted(block, this, this)
        } else {
            TypeChecks.checkArity(2, block)
            block.invoke(this, this)
        }
    } catch (t: Throwable) {
        Failure(t, false)
    }
    // COROUTINE_SUSPENDED is returned both when the block suspends and when tryComplete reports
    // waiting for children.
    var outcome: Any? = COROUTINE_SUSPENDED
    if (result !== COROUTINE_SUSPENDED) {
        val state = tryComplete(result)
        if (state !== CoroutineStates.waitingChildren) {
            // A failure from another source is rethrown. A failure from this scope's own timeout
            // is swallowed and the block's raw result returned, unless the block itself failed,
            // whose exception is then thrown.
            if (state is Failure) {
                val cause = state.cause
                if (cause !is TimeoutSignal || cause.source !== this) {
                    throw cause
                }
                if (result is Failure) {
                    throw result.cause
                }
            } else {
                // A normal completion is unboxed from the scope's state.
                result = CoroutineStates.unboxState(state)
            }
            outcome = result
        }
    }
    return outcome
}
