/*
 * Runtime description of SingleDataHolder<X> for readers of java.lang.reflect.Type such as Gson;
 * with FNPTsGroup.class it stands for SingleDataHolder<FNPTsGroup>, and the owner type is null
 * because the holder is not nested.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

final class SingleDataType<X> implements ParameterizedType {

    private Class<?> elementClass;

    public SingleDataType(Class<X> elementClass) {
            this.elementClass = elementClass;
    }

    public final Type[] getActualTypeArguments() {
        return new Type[]{elementClass};
    }

    public final Type getRawType() {
        return SingleDataHolder.class;
    }

    public final Type getOwnerType() {
        return null;
    }

}
