package unnamed;

public class SingleDataHolder<E> {

    @Expose
    @JsonKey("data")
    public E data;

    @Expose
    @JsonKey("error")
    public ApiResponse error;

    public SingleDataHolder() {
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("DataHolderSingle{");
        sb.append(this.data);
        sb.append(" , ").append(this.error);
        sb.append('}');
        return sb.toString();
    }
}
