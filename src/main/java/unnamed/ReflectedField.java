package unnamed;

import java.lang.reflect.Field;

public final class ReflectedField {
    private final Field field;

    public ReflectedField(Field field) {
        // A null field is rejected here, so later code need not check it.
        Preconditions.checkNotNull(field);
        this.field = field;
    }
}
