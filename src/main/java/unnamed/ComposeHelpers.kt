/*
 * Gathers standalone helpers for composition state, vector icon trees, text and cursor offsets,
 * sorted and curve searches, view tag lookup, coroutine starts, schema classification and a
 * properties-file cache. rememberRangeState and buildVectorPainter each check the slot composer
 * with changed, then read rememberedValue, then call updateRememberedValue only on a miss, so the
 * number and order of these reads must stay the same on every call. buildVectorPainter turns a
 * spec tree into a node tree through the recursive addGroupChildren. classifySchemaType depends on
 * unwrapSingleChild. writeSidebarCache stores the key layout and identity entry that
 * readSidebarCache later checks.
 */
package unnamed

import android.graphics.Path
import android.os.Bundle
import android.text.Spanned
import android.view.View
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Objects
import java.util.Properties
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.math.ceil

var vectorSpec: VectorSpec? = null

/** A shape's outline, of which the layer keeps the bounds. */
abstract class ComposeHelpers {
    abstract fun bounds(): FloatBounds?
}

/**
 * Links the box and its owner to each other, and gives each of the three flags its own state
 * object, all starting at false.
 */
fun createStateHolder(scope: ScopeContext): StateBox {
    val stateBox = StateBox()
    stateBox.scope = scope
    val stateOwner = StateOwner()
    stateOwner.box = stateBox
    stateBox.owner = stateOwner
    stateBox.observers = ObserverSet()
    val boolean = java.lang.Boolean.FALSE
    stateBox.firstFlag = DescriptorKind.stateOf(boolean)
    stateBox.secondFlag = DescriptorKind.stateOf(boolean)
    stateBox.thirdFlag = DescriptorKind.stateOf(boolean)
    return stateBox
}

/**
 * For each record, finds its group through the anchor and reads the first data slot only when that
 * group owns one, meaning its data index lies below the data end of the following group. Otherwise
 * the placeholder is read, and the cast check then skips it. Only slots holding an ItemTarget get
 * the binder. Other slots are left untouched.
 */
fun bindListEntries(state: TextLayoutState, list: List<*>, binder: ItemBinder) {
    if (list.isEmpty()) return
    val size = list.size
    for (i in 0 until size) {
        val entry = list[i] as ItemRecord
        val entryIndex = state.anchorIndex(entry)
        val treeId = state.groupAddress(entryIndex)
        val globalIdx = state.dataIndex(state.groups, treeId)
        val tag = if (globalIdx < state.dataEnd(state.groups, state.groupAddress(entryIndex + 1))) {
            state.slots[state.dataAddress(globalIdx)]
        } else {
            ValueNone.empty
        }
        (tag as? ItemTarget)?.binder = binder
    }
}

suspend fun awaitFirstResult(action: SuspendAction): Any? {
    // Keep waiting until an event of the wanted type arrives whose items all pass the check
    while (true) {
        val result = action.awaitEvent(EventPass.Main) as EventBatch
        val items = result.changes
        // The type must share at least one bit with the mask 66. Batches that don't are skipped,
        // and the loop waits for the next event.
        if ((result.type and 66) != 0) {
            val size = items.size
            var allPassed = true
            for (i in 0 until size) {
                if (!ResultChecks.isSatisfied(items[i] as ResultItem)) {
                    allPassed = false
                    break
                }
            }
            if (allPassed) {
                return items[0]
            }
        }
    }
}

/**
 * Standard halving search over an array sorted ascending. A hit returns its index. A miss returns
 * -(insertion point + 1), so the result is always negative when the value is absent. Example: for
 * [10, 20, 30] and 25, the mark 1 holding 20 moves lo to 2, the mark 2 holding 30 moves hi to 1,
 * and the result is -3.
 */
fun binarySearchLong(value: Long, values: LongArray): Int {
    var lo = 0
    var hi = values.size - 1
    while (lo <= hi) {
        // An unsigned shift keeps the midpoint non-negative even if lo + hi overflows Int.
        val mark = (lo + hi) ushr 1
        val element = values[mark]
        if (value > element) {
            lo = mark + 1
        } else {
            if (value >= element) return mark
            hi = mark - 1
        }
    }
    return -(lo + 1)
}

/**
 * Follows child(0) down while the node is a wrapper whose kind is not OpaqueKind.instance, and
 * returns the first node that stops the descent.
 */
fun unwrapSingleChild(node: SchemaNode, ctx: SchemaContext): SchemaNode {
    val kind = node.kind()
    if (kind != OpaqueKind.instance && node.isWrapper()) {
        return unwrapSingleChild(node.child(0), ctx)
    }
    return node
}

/**
 * Rounds up, then converts to Int through Math.round. For example, 2.1 becomes 3 and -2.5 becomes
 * -2.
 */
fun ceilToInt(f: Float): Int {
    return Math.round(ceil(f.toDouble()).toFloat())
}

/**
 * Keeps two remembered slots in a fixed order: first the state, then its observer. The state is
 * rebuilt when the key changes. The observer is rebuilt when either the key or the state instance
 * changes, so a new state always gets a fresh observer.
 */
fun rememberRangeState(key: RangeKey, owner: RangeOwner, name: String, composer: SlotComposer): RangeState {
    val cache = composer.changed(key)
    val cached = composer.rememberedValue()
    val state: RangeState
    if (cache || cached === ValueNone.empty) {
        val newState = RangeState()
        newState.key = key
        newState.owner = owner
        newState.value = DescriptorKind.stateOf(null)
        composer.updateRememberedValue(newState)
        state = newState
    } else {
        state = cached as RangeState
    }
    val cache2 = composer.changed(key) or composer.changedRef(state)
    val cachedProducer = composer.rememberedValue()
    val producer: RangeObserver
    if (cache2 || cachedProducer === ValueNone.empty) {
        val newProducer = RangeObserver(16.toByte())
        newProducer.key = key
        newProducer.state = state
        composer.updateRememberedValue(newProducer)
        producer = newProducer
    } else {
        producer = cachedProducer as RangeObserver
    }
    // Runs on every call, whether or not the cached objects were reused.
    RuntimeHelpers.updateRangeState(state, producer as ScopeContext, composer)
    // Only keys reporting a range push values to the target. The start and end go through
    // positionMapper, and the whole bounds go through specMapper.
    if (key.hasRange()) {
        val rangeValue = state.value.getValue() as RangeValue?
        if (rangeValue != null) {
            val keyValue = state.key
            rangeValue.target.update(
                rangeValue.positionMapper.map(keyValue.bounds().start),
                rangeValue.positionMapper.map(keyValue.bounds().end),
                rangeValue.specMapper.map(keyValue.bounds()) as LayerSpec
            )
        }
    }
    return state
}

/**
 * Builds one node for each PathNodeSpec or GroupSpec in spec.children, and inserts it at the
 * child's index in the spec. Each setter sets the matching dirty flag (path, stroke, trim, matrix
 * or clip) and calls invalidate, so cached geometry is rebuilt after every property change.
 */
fun addGroupChildren(group: GroupNode, spec: GroupSpec) {
    val list = spec.children
    val size = list.size
    for (i in 0 until size) {
        val element = list[i]
        if (element is PathNodeSpec) {
            // Defaults come first: opaque fill and stroke, cap and join 0, miter 4 and a trim end
            // of 1. The spec's values then overwrite them.
            val painter = PathPainter()
            painter.fillAlpha = 1.0f
            painter.pathData = PathDefaults.empty
            painter.strokeAlpha = 1.0f
            painter.strokeCap = 0
            painter.strokeJoin = 0
            painter.strokeMiter = 4.0f
            painter.trimEnd = 1.0f
            painter.pathDirty = true
            painter.strokeDirty = true
            painter.renderPath = PathFactory.create()
            painter.basePath = painter.renderPath
            painter.pathMeasure = Lazies.create(SyncMode.NONE, ComposeStub(16.toByte()))
            painter.pathData = element.pathData
            painter.pathDirty = true
            painter.invalidate()
            // A fillType of 1 selects EVEN_ODD. Any other value selects WINDING.
            painter.renderPath.path.setFillType(if (element.fillType == 1) Path.FillType.EVEN_ODD else Path.FillType.WINDING)
            painter.invalidate()
            painter.invalidate()
            painter.fill = element.fill
            painter.invalidate()
            painter.fillAlpha = element.fillAlpha
            painter.invalidate()
            painter.stroke = element.stroke
            painter.invalidate()
            painter.strokeAlpha = element.strokeAlpha
            painter.invalidate()
            painter.strokeWidth = element.strokeWidth
            painter.strokeDirty = true
            painter.invalidate()
            painter.strokeCap = element.strokeCap
            painter.strokeDirty = true
            painter.invalidate()
            painter.strokeJoin = element.strokeJoin
            painter.strokeDirty = true
            painter.invalidate()
            painter.strokeMiter = element.strokeMiter
            painter.strokeDirty = true
            painter.invalidate()
            painter.trimStart = element.trimStart
            painter.trimDirty = true
            painter.invalidate()
            painter.trimEnd = element.trimEnd
            painter.trimDirty = true
            painter.invalidate()
            painter.trimOffset = element.trimOffset
            painter.trimDirty = true
            painter.invalidate()
            group.insertAt(i, painter)
        } else if (element is GroupSpec) {
            val childGroup = GroupNode()
            childGroup.name = element.name
            childGroup.invalidate()
            childGroup.rotation = element.rotation
            childGroup.matrixDirty = true
            childGroup.invalidate()
            childGroup.scaleX = element.scaleX
            childGroup.matrixDirty = true
            childGroup.invalidate()
            childGroup.scaleY = element.scaleY
            childGroup.matrixDirty = true
            childGroup.invalidate()
            childGroup.translationX = element.translationX
            childGroup.matrixDirty = true
            childGroup.invalidate()
            childGroup.translationY = element.translationY
            childGroup.matrixDirty = true
            childGroup.invalidate()
            childGroup.pivotX = element.pivotX
            childGroup.matrixDirty = true
            childGroup.invalidate()
            childGroup.pivotY = element.pivotY
            childGroup.matrixDirty = true
            childGroup.invalidate()
            childGroup.clipPathData = element.clipPathData
            childGroup.clipDirty = true
            childGroup.invalidate()
            // The nested group is filled in completely before it is inserted into its parent.
            addGroupChildren(childGroup, element)
            group.insertAt(i, childGroup)
        }
    }
}

/**
 * Matcher.find(start) resets the matcher and searches from start. On a match, the returned object
 * wraps that same matcher together with the input.
 */
fun findMatchAt(matcher: Matcher, start: Int, input: String): MatcherMatch? {
    return if (matcher.find(start)) MatcherMatch().apply {
        this.matcher = matcher
        this.input = input
    } else {
        null
    }
}

/**
 * Returns the index of the first newline at or after start, or the length if there is none. For
 * "ab\ncd", start 0 gives 2 and start 3 gives 5.
 */
fun indexOfLineEnd(sequence: CharSequence, start: Int): Int {
    val length = sequence.length
    for (idx in start until length) {
        if (sequence[idx] == '\n') return idx
    }
    return sequence.length
}

/**
 * Walks back to the character just after the previous newline. For "ab\ncd", start 4 gives 3 and
 * start 1 gives 0.
 */
fun indexOfLineStart(sequence: CharSequence, start: Int): Int {
    var i = start
    while (i > 0 && sequence[i - 1] != '\n') {
        i--
    }
    return if (i > 0) i else 0
}

/**
 * Halving search over the integer range 0 to 100 of context.valueAt, aiming for a point whose
 * value reaches the chroma. The context gets a fresh HashMap on each call.
 */
fun findCurveIntersection(hue: Double, chroma: Double): CurveSolution {
    val context = CurveParams()
    context.hue = hue
    context.chroma = chroma
    context.cache = HashMap()
    var result: CurvePoint? = null
    var low = 0
    var high = 100
    while (low < high) {
        val mid = (low + high) ushr 1
        // isRising compares neighbouring samples, so the search can climb toward higher values
        // when the current one is still too low.
        val isRising = context.valueAt(mid) < context.valueAt(mid + 1)
        // A value within 0.01 below the chroma counts as reaching it.
        if (context.valueAt(mid) >= context.chroma - 0.01) {
            // Move towards whichever bound lies farther from the middle
            if (Math.abs(low - 50) >= Math.abs(high - 50)) {
                // Once the range has shrunk so that mid equals low, low is taken as the solution
                // and the search stops.
                if (low == mid) {
                    result = ResultChecks.solutionAt(context.hue, context.chroma, low)
                    break
                }
                low = mid
                continue
            }
        } else if (isRising) {
            low = mid + 1
            continue
        }
        // Reached when a reaching value lies nearer the centre from high's side, or when the curve
        // is not rising at mid.
        high = mid
    }
    // If the loop ends without a break, the final low is used.
    if (result == null) {
        result = ResultChecks.solutionAt(context.hue, context.chroma, low)
    }
    return CurveSolution(hue, chroma, result)
}

/**
 * Checks the view and then each parent for a TaggedOwner stored under R.id.root_layout. A tag of
 * another type is ignored and the walk goes on. The walk ends at the first parent that is not a
 * View.
 */
fun findTaggedAncestor(view: View): TaggedOwner? {
    var currentView: View? = view
    while (currentView != null) {
        val owner = currentView.getTag(R.id.root_layout) as? TaggedOwner
        if (owner != null) {
            return owner
        }
        currentView = currentView.findViewParent() as? View
    }
    return null
}

fun getOrNull(map: ValueMap, key: ValueKey): Any? {
    return map.store.lookup(key)
}

/**
 * Returns the nested bundle stored under key. When it is absent or null, Checks.failArgument gets
 * a message naming the key, and null is returned if that call comes back.
 */
fun requireSavedBundle(key: String, bundle: Bundle): Bundle? {
    val savedState = bundle.getBundle(key)
    if (savedState != null) {
        return savedState
    }
    Checks.failArgument(TextUtil.concat("No valid saved state was found for the key '", key, "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."))
    return null
}

fun getSelectedText(s: TextSelection): TextBuffer {
    // The selection's start and end are both decoded with RangeBits. The result is the text
    // between them.
    return s.text.subSequence(RangeBits.start(s.selection), RangeBits.end(s.selection))
}

/**
 * Returns up to i characters after the selection end, capped at the text length. For example, with
 * length 10 and end 5, i = 3 gives 5..8 and i = 20 gives 5..10.
 */
fun getTextAfterCursor(s: TextSelection, i: Int): TextBuffer {
    val buf = s.text
    val sel = s.selection
    val selectionEnd = RangeBits.end(sel)
    val sum = selectionEnd + i
    val maxIndex = s.text.text.length
    // On Int overflow fall back to the text length
    val limit = if (((i xor sum) and (selectionEnd xor sum)) < 0) maxIndex else sum
    return buf.subSequence(selectionEnd, Math.min(limit, maxIndex))
}

/**
 * Returns up to i characters before the selection start, clamped at 0. For example, with start 5,
 * i = 3 gives 2..5 and i = 9 gives 0..5.
 */
fun getTextBeforeCursor(s: TextSelection, i: Int): TextBuffer {
    val buf = s.text
    val sel = s.selection
    val selectionStart = RangeBits.start(sel)
    val difference = selectionStart - i
    // On Int overflow fall back to 0
    val startIndex = Math.max(0, if (((selectionStart xor difference) and (i xor selectionStart)) < 0) 0 else difference)
    val endIndex = RangeBits.start(sel)
    return buf.subSequence(startIndex, endIndex)
}

fun hasSpanOfType(spanned: Spanned, type: Class<*>): Boolean {
    // Searching from -1 lets a span that begins at offset 0 count as a transition. The limit is
    // returned only when no span of the type starts or ends inside the text.
    val nextTransition = spanned.nextSpanTransition(-1, spanned.length, type)
    return nextTransition != spanned.length
}

/**
 * The new holder is passed as both of the first two arguments, and the created task is kept as its
 * continuation.
 */
fun createDeferredHolder(body: SuspendBody): DeferredHolder {
    val ref = DeferredHolder()
    ref.continuation = CoroutineSupport.createTask(ref, ref, body)
    return ref
}

@Throws(IOException::class)
fun readSidebarCache(file: File, identity: String): LinkedHashMap<String, String>? {
    if (!file.isFile || file.length() > 16384) {
        return null
    }
    val props = Properties()
    try {
        FileInputStream(file).use { stream ->
            props.load(stream)
        }
    } catch (e: IllegalArgumentException) {
        return null
    }
    // Removing identity keeps it out of the returned map. A missing identity also fails, since
    // null never equals the given string.
    if (props.remove("identity") != identity) {
        return null
    }
    val propertyNames = props.stringPropertyNames()
    val cache = LinkedHashMap<String, String>()
    for (name in propertyNames) {
        cache[name] = props.getProperty(name)
    }
    val baseKeys = setOf("resource", "landscape", "portrait", "hover", "unit", "shadowKind", "blurKind")
    // Each kind adds its own required keys, and an unknown kind value rejects the file.
    val shadowKeys = when (cache["shadowKind"]) {
        "available" -> setOf("shadowSetup", "shadowUpdate")
        "unavailable" -> emptySet()
        else -> return null
    }
    val blurKeys = when (cache["blurKind"]) {
        "platform", "platform-default" -> setOf("blurAttach", "blurUpdate", "blurClose")
        "legacy" -> setOf("blurAttach", "blurUpdate", "blurSupports")
        "unavailable" -> emptySet()
        else -> return null
    }
    val expectedKeys = LinkedHashSet(baseKeys + shadowKeys + blurKeys)
    // Key sets must be equal, so both an extra key and a missing key reject the file.
    if (cache.keys != expectedKeys) return null
    // Matches a class descriptor, then "->", a member name, parenthesised parameter descriptors
    // and a return descriptor or V. An example is "La/B;->m(I)V".
    val descriptor = "L[A-Za-z0-9_/$]+;->[A-Za-z0-9_$]+\\((?:\\[*(?:[ZBCSIJFD]|L[A-Za-z0-9_/$]+;))*\\)(?:V|\\[*(?:[ZBCSIJFD]|L[A-Za-z0-9_/$]+;))"
    val methodReference = Pattern.compile(descriptor)
    // Field form: class descriptor, "->", name, a colon and one type descriptor, as in
    // "La/B;->f:I".
    val fieldReference = Pattern.compile("L[A-Za-z0-9_/$]+;->[A-Za-z0-9_${'$'}]+:\\[*(?:[ZBCSIJFD]|L[A-Za-z0-9_/$]+;)")
    val optionalMap = LinkedHashMap<String, String>()
    for (entry in cache) {
        if (entry.key != "shadowKind" && entry.key != "blurKind") {
            optionalMap[entry.key] = entry.value
        }
    }
    if (optionalMap.isEmpty()) {
        return cache
    }
    for ((key, value) in optionalMap) {
        // resource and unit must be field references. Every other non-kind value must be a method
        // reference.
        val pattern = if (key == "resource" || key == "unit") {
            fieldReference
        } else {
            methodReference
        }
        if (!pattern.matcher(value).matches()) {
            return null
        }
    }
    return cache
}

@Throws(IOException::class)
fun writeSidebarCache(file: File, identity: String, values: LinkedHashMap<String, String>) {
    val folder = file.getParentFile()
    if (folder == null) {
        Checks.failState("Required value was null.")
        return
    }
    if (!folder.isDirectory() && !folder.mkdirs()) {
        throw IOException("SIDEBAR_CACHE_DIRECTORY_FAILED")
    }
    val temp = File.createTempFile("sidebar-", ".tmp", folder)
    try {
        val props = Properties()
        props.putAll(values)
        // Set after putAll, so any identity entry in values is overwritten.
        props.setProperty("identity", identity)
        FileOutputStream(Objects.requireNonNull(temp)).use { stream ->
            props.store(stream, null)
        }
        if (temp.renameTo(file)) {
            return
        }
        throw IOException("SIDEBAR_CACHE_RENAME_FAILED")
    } finally {
        // After a successful rename the temp file no longer exists, so only failed writes are
        // cleaned up. Under Java finally rules, a cleanup failure replaces any exception already
        // in flight.
        if (temp.exists() && !temp.delete()) {
            throw IOException("SIDEBAR_CACHE_CLEANUP_FAILED")
        }
    }
}

/**
 * The painter is remembered until the packed key made of the spec revision and the density scale
 * changes.
 */
fun buildVectorPainter(spec: VectorSpec, composer: SlotComposer): VectorIconPainter {
    val localDensity = composer.consume(Locals.density) as ScreenDensity
    val revision = spec.revision
    val scale = localDensity.scale()
    // Packs the revision's float bits into the high 32 bits and the scale's into the low 32. For
    // example, 1.0f and 2.0f give 0x3F80000040000000.
    val cacheKey = (java.lang.Float.floatToRawIntBits(revision).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(scale).toLong() and 0xFFFFFFFFL)
    val cache = composer.changedBits(cacheKey)
    val loaded = composer.rememberedValue()
    if (cache || loaded === ValueNone.empty) {
        val rootGroup = GroupNode()
        addGroupChildren(rootGroup, spec.root)
        val defWidth = spec.defaultWidth
        val defHeight = spec.defaultHeight
        val baseWidth = localDensity.toPixels(defWidth)
        val baseHeight = localDensity.toPixels(defHeight)
        val baseSize = (java.lang.Float.floatToRawIntBits(baseWidth).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(baseHeight).toLong() and 0xFFFFFFFFL)
        val viewportWidth = spec.viewportWidth
        val viewportHeight = spec.viewportHeight
        // A NaN viewport dimension falls back to the matching pixel dimension, read back from the
        // packed baseSize.
        val vWidth = if (java.lang.Float.isNaN(viewportWidth)) {
            java.lang.Float.intBitsToFloat((baseSize shr 32).toInt())
        } else {
            viewportWidth
        }
        val vHeight = if (java.lang.Float.isNaN(viewportHeight)) {
            java.lang.Float.intBitsToFloat((baseSize and 0xFFFFFFFFL).toInt())
        } else {
            viewportHeight
        }
        val viewportSize = (java.lang.Float.floatToRawIntBits(vWidth).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(vHeight).toLong() and 0xFFFFFFFFL)

        val newPainter = VectorIconPainter()
        // The size, mirror, tint and viewport states start empty and are only filled once the
        // whole layer is wired.
        val sizeState = DescriptorKind.stateOf(SizeValue.box(0L))
        newPainter.sizeState = sizeState
        val mirrorState = DescriptorKind.stateOf(java.lang.Boolean.FALSE)
        newPainter.mirrorState = mirrorState

        val newLayer = VectorLayer()
        newLayer.root = rootGroup

        val node = LayerNode(0.toByte())
        node.layer = newLayer
        rootGroup.invalidateListener = node

        newLayer.name = ""
        newLayer.dirty = true
        val drawCache = LayoutHolder()
        drawCache.size = 0L
        drawCache.config = 0
        drawCache.scope = CanvasScope()
        newLayer.drawCache = drawCache

        newLayer.invalidateCallback = CallbackStub(5.toByte())
        val tintState = DescriptorKind.stateOf(null)
        newLayer.tintState = tintState
        val viewportState = DescriptorKind.stateOf(SizeValue.box(0L))
        newLayer.viewportState = viewportState

        newLayer.previousSize = 9205357640488583168L
        newLayer.rootScaleX = 1.0f
        newLayer.rootScaleY = 1.0f

        val node2 = LayerNode(1.toByte())
        node2.layer = newLayer
        newLayer.drawBlock = node2

        val callback = PainterCallback(24.toByte())
        callback.painter = newPainter
        newLayer.invalidateCallback = callback

        newPainter.layer = newLayer
        newPainter.redrawState = LazyHolder(DefaultValues.initial, Dispatch.defaultPolicy)
        newPainter.alpha = 1.0f

        val vectorName = spec.name
        val tint = spec.tintColor
        val tintBlendMode = spec.tintMode
        // A tint is built only when tintColor differs from 16L. Otherwise the tint state holds
        // null.
        val parsedTint = if (tint != 16L) {
            ColorSpec(tint, tintBlendMode)
        } else {
            null
        }
        val autoMirror = spec.autoMirror

        sizeState.setValue(SizeValue.box(baseSize))
        mirrorState.setValue(autoMirror)
        tintState.setValue(parsedTint)
        viewportState.setValue(SizeValue.box(viewportSize))
        newLayer.name = vectorName

        composer.updateRememberedValue(newPainter)
        return newPainter
    }
    return loaded as VectorIconPainter
}

fun wrapTask(body: SuspendBody): TaskWrapper {
    val wrapper = TaskWrapper(3.toByte())
    wrapper.body = body
    return wrapper
}

/**
 * Calls the block directly, with receiver and coroutine as arguments. A throw is captured as a
 * FailedResult.
 */
fun startCoroutineBlock(coroutine: ScopedJob, receiver: ScopedJob, block: SuspendBody): Any? {
    var result: Any?
    try {
        RuntimeHelpers.checkArity(2, block)
        result = block.call(receiver, coroutine)
    } catch (e: Throwable) {
        result = FailedResult(e, false)
    }
    var outcome: Any? = SuspendMarker.COROUTINE_SUSPENDED
    // A suspended block returns the suspension marker unchanged. Otherwise the coroutine completes
    // with the result. If it still waits for children, the marker is returned. If it failed, the
    // cause is thrown. Otherwise the unwrapped state is returned.
    if (result !== outcome) {
        val state = coroutine.completeWith(result)
        if (state !== JobStates.waitingChildren) {
            if (state is FailedResult) {
                throw state.cause
            }
            outcome = JobStates.unwrapState(state)
        }
    }
    return outcome
}

/**
 * Polymorphic kinds take priority, then list and map. Every other kind is classified as OBJ.
 */
fun classifySchemaType(loader: SchemaLoader, node: SchemaNode): SchemaKind {
    val kind = node.kind()
    if (kind is PolyKind) {
        return SchemaKind.POLY_OBJ
    }
    if (kind == CollectionKinds.list) {
        return SchemaKind.LIST
    }
    if (kind == CollectionKinds.map) {
        // The map key descriptor is child(0), unwrapped first. It must be a ValueKind or
        // KeyKind.instance, or an invalid-key error is thrown.
        val child = unwrapSingleChild(node.child(0), loader.context)
        val keyKind = child.kind()
        if (keyKind is ValueKind || keyKind == KeyKind.instance) {
            return SchemaKind.MAP
        }
        throw SchemaErrors.invalidKeyKind(child)
    }
    return SchemaKind.OBJ
}
