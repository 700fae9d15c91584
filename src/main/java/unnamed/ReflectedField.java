/*
 * Wraps one reflective Field and rejects null at construction through Gson's internal precondition
 * check.
 */
package unnamed;

import com.google.gson.internal.$Gson$Preconditions;

import java.lang.reflect.Field;

public final class ReflectedField {
    private final Field field;

    public ReflectedField(Field field) {
        $Gson$Preconditions.checkNotNull(field);
        this.field = field;
    }
}
