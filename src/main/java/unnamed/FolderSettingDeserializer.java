/*
 * Gson deserializer that turns a folder settings JSON object into an FNPFolderSetting holding
 * typed child settings. deserialize first reads the shared fields through the context as an
 * FNPBasicSetting and builds a new FNPFolderSetting from it. parseChildren then walks the
 * "children" array, picks a concrete setting class from each child's "type" string and
 * deserializes that child through the same context. Nested "folder" children go back to whatever
 * adapter the context holds for FNPFolderSetting, which is this class when it is registered for
 * that type.
 */
package unnamed;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import de.seltevik.fournetplayersapp.model.settings.FNPBasicSetting;
import de.seltevik.fournetplayersapp.model.settings.FNPBooleanSetting;
import de.seltevik.fournetplayersapp.model.settings.FNPFloatSetting;
import de.seltevik.fournetplayersapp.model.settings.FNPFolderSetting;
import de.seltevik.fournetplayersapp.model.settings.FNPIntegerSetting;
import de.seltevik.fournetplayersapp.model.settings.FNPMultiChoiceSetting;
import de.seltevik.fournetplayersapp.model.settings.FNPSingleChoiceSetting;
import de.seltevik.fournetplayersapp.model.settings.FNPTextAreaSetting;
import de.seltevik.fournetplayersapp.model.settings.FNPTextSetting;

import java.lang.reflect.Type;

public class FolderSettingDeserializer implements JsonDeserializer {
    /**
     * Tag for the Log.e messages written on malformed input.
     */
    final static String TAG = FolderSettingDeserializer.class.getSimpleName();

    @Override
    public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext deserializeContext) {
        // getAsJsonObject throws IllegalStateException when json is an array or a primitive, so
        // such input fails before any field is read.
        JsonObject object = json.getAsJsonObject();
        // The base fields are read from the same JSON that is then scanned for children. Children
        // are added to newData only after it is built from this base object.
        FNPBasicSetting data = (FNPBasicSetting) deserializeContext.deserialize(json, FNPBasicSetting.class);
        FNPFolderSetting newData = new FNPFolderSetting(data);
        // A folder must carry "children" as a JsonArray; a missing key or any other value throws
        // JsonParseException. An empty array yields a folder with no children.
        if (object.has("children")) {
            if (!(object.get("children") instanceof JsonArray)) {
                Log.e(TAG, "Implement single Child case!");
                throw new JsonParseException("Implement single Child case!");
            } else {
                JsonArray jsonArray = (JsonArray) object.get("children");
                parseChildren(jsonArray, newData, deserializeContext);
            }
        } else {
            Log.e(TAG, "Implement case: no children.");
            throw new JsonParseException("No Children found in Object!");
        }
        return newData;
    }

    /**
     * Appends one deserialized setting per recognised child to folderData.children, in array
     * order. An exception raised by the context for any child propagates out of deserialize and
     * ends the whole folder.
     */
    private static void parseChildren(JsonArray jsonArray, FNPFolderSetting folderData, JsonDeserializationContext deserializeContext) {
        for (JsonElement child : jsonArray) {
            // A non-object element in the array, for example a bare number, throws
            // IllegalStateException here and aborts parsing of the folder.
            JsonObject childMap = child.getAsJsonObject();
            if (childMap.has("type")) {
                // Type tags are matched case-sensitively. For example, {"type":"radio"} becomes an
                // FNPBooleanSetting, while "Radio" falls through to default.
                String type = childMap.get("type").getAsString();
                switch (type) {
                    case "int":
                        folderData.children.add((FNPIntegerSetting) deserializeContext.deserialize(child, FNPIntegerSetting.class));
                        break;
                    case "float":
                        folderData.children.add((FNPFloatSetting) deserializeContext.deserialize(child, FNPFloatSetting.class));
                        break;
                    case "select":
                        if (childMap.get("id").getAsInt() == 46763) {
                            // Known erroneous settings id; parsed like any other select
                        }
                        folderData.children.add((FNPSingleChoiceSetting) deserializeContext.deserialize(child, FNPSingleChoiceSetting.class));
                        break;
                    case "multiselect":
                        folderData.children.add((FNPMultiChoiceSetting) deserializeContext.deserialize(child, FNPMultiChoiceSetting.class));
                        break;
                    // A nested folder is parsed through the context. With this class registered
                    // for FNPFolderSetting, its own children array is read by the same code,
                    // recursively.
                    case "folder":
                        folderData.children.add((FNPFolderSetting) deserializeContext.deserialize(child, FNPFolderSetting.class));
                        break;
                    // A "radio" tag maps to a boolean setting rather than to a choice setting.
                    case "radio":
                        folderData.children.add((FNPBooleanSetting) deserializeContext.deserialize(child, FNPBooleanSetting.class));
                        break;
                    case "text":
                        folderData.children.add((FNPTextSetting) deserializeContext.deserialize(child, FNPTextSetting.class));
                        break;
                    case "textarea":
                        folderData.children.add((FNPTextAreaSetting) deserializeContext.deserialize(child, FNPTextAreaSetting.class));
                        break;
                    // Despite the log text, only this child is dropped, and the loop goes on with
                    // the next element.
                    default:
                        Log.e(TAG, "Type is unmatched: Aborting!" + type);
                        break;
                }
            } else {
                Log.e(TAG, "Child has no Type definition. Skipping");
                // Only this child is left out; the loop goes on with the next one.
                continue;
            }
        }
    }

}
