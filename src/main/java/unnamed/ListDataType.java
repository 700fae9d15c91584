/*
 * Describes the generic type ListDataHolder<X> at runtime for readers of java.lang.reflect.Type
 * such as Gson; with FNPTsGroup.class it stands for ListDataHolder<FNPTsGroup>.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class ListDataType<X> implements ParameterizedType {

    private Class<?> elementClass;

    public ListDataType(Class<X> elementClass) {

            this.elementClass = elementClass;
    }

    public final Type[] getActualTypeArguments() {
        return new Type[]{elementClass};
    }

    public final Type getRawType() {
        return ListDataHolder.class;
    }

    public final Type getOwnerType() {
        return null;
    }

}
