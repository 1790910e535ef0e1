// Stands in for a library's shared value holder (the service library's listener holder, kind 17; an activity list, kind 24).
package unnamed;

public final class ServiceHolder {
    public final byte kind;
    public final boolean flag;
    public Object value;

    public ServiceHolder(byte kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
