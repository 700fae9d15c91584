/*
 * Converts between JSON strings and java.util.Date for Gson, and can also read java.sql Timestamp
 * and java.sql.Date. Writing always uses the US-locale format. Reading tries the default-locale
 * format, then the US format, then a UTC ISO-8601 pattern. The three DateFormat instances are
 * shared across calls, so each parse and each format runs under a lock on localFormat.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

final class DateTypeAdapter implements JsonDeserializer, JsonSerializer {
    /**
     * US-locale format: the only one used for writing, and the second one tried for reading.
     */
    private final DateFormat dateFormat;
    /**
     * Default-locale format with the same style or pattern; it is tried first when reading.
     */
    private final DateFormat localFormat;
    /**
     * Last fallback for reading; it expects a literal T between date and time and a trailing
     * literal Z.
     */
    private final DateFormat isoFormat;

    @Override
    public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // A JsonNull, an object or an array passed in gets this exception.
        if (!(json instanceof JsonPrimitive)) {
            throw new JsonParseException("The date should be a string value");
        } else {
            Date date = this.deserializeToDate(json);
            // The parsed Date is converted to the requested type; any target other than these
            // three throws.
            if (typeOfT != Date.class) {
                if (typeOfT == Timestamp.class) {
                    return new Timestamp(date.getTime());
                } else if (typeOfT == java.sql.Date.class) {
                    return new java.sql.Date(date.getTime());
                } else {
                    StringBuilder message = new StringBuilder();
                    throw new IllegalArgumentException(message.append(this.getClass()).append(" cannot deserialize to ").append(typeOfT).toString());
                }
            } else {
                return date;
            }
        }
    }

    DateTypeAdapter() {
        this(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.US), DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM));
    }

    DateTypeAdapter(String datePattern) {
        this(new SimpleDateFormat(datePattern, Locale.US), new SimpleDateFormat(datePattern));
    }

    public DateTypeAdapter(int dateStyle, int timeStyle) {
        this(DateFormat.getDateTimeInstance(dateStyle, timeStyle, Locale.US), DateFormat.getDateTimeInstance(dateStyle, timeStyle));
    }

    /**
     * Every public constructor ends here; they differ only in the two locale formats, and the ISO
     * fallback is the same for all of them.
     */
    private DateTypeAdapter(DateFormat enUsFormat, DateFormat localFormat) {
        this.dateFormat = enUsFormat;
        this.localFormat = localFormat;
        this.isoFormat = new SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss\'Z\'", Locale.US);
        // Without this, the pattern would read times in the JVM's default zone, even though the
        // quoted Z marks UTC.
        this.isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public final JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        return this.serializeToJsonObj((Date) src);
    }

    private JsonElement serializeToJsonObj(Date date) {
        // DateFormat holds mutable state, so each parse and format in this class runs under this
        // one lock.
        synchronized (this.localFormat) {
            String dateFormatAsString = this.dateFormat.format(date);
            return new JsonPrimitive(dateFormatAsString);
        }
    }

    private Date deserializeToDate(JsonElement json) {
        synchronized (this.localFormat) {

            Date date;
            try {
                // When a string fits more than one format, the first format that parses it decides
                // the result.
                date = this.localFormat.parse(json.getAsString());
            } catch (ParseException localError) {
                try {
                    date = this.dateFormat.parse(json.getAsString());
                } catch (ParseException enUsError) {
                    try {
                        date = this.isoFormat.parse(json.getAsString());
                    } catch (ParseException isoError) {
                        // Only the ISO failure is kept as the cause; the two earlier
                        // ParseExceptions are dropped.
                        throw new JsonSyntaxException(json.getAsString(), isoError);
                    }
                }
            }

            return date;
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(DateTypeAdapter.class.getSimpleName());
        // Names the class of the default-locale format, not the pattern it uses.
        sb.append('(').append(this.localFormat.getClass().getSimpleName()).append(')');
        return sb.toString();
    }
}
