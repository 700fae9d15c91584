package unnamed;

import android.util.Log;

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

/**
 * Builds an FNPFolderSetting. The base fields come from the whole node, then each entry of
 * "children" is added according to its "type".
 */
public class FolderSettingDeserializer implements mx {
    final static String TAG = FolderSettingDeserializer.class.getSimpleName();

    @Override
    public final Object a(my json, Type type, mw deserializeContext) {
        nb object = json.g();
        // The base data is read from the same node first and wrapped, so children are appended to
        // a folder that already holds its base fields.
        FNPBasicSetting data = (FNPBasicSetting) deserializeContext.a(json, FNPBasicSetting.class);
        FNPFolderSetting newData = new FNPFolderSetting(data);
        // A folder must carry "children" as an mv; a missing key or any other value throws nc. An
        // empty array yields a folder with no children.
        if (object.a("children")) {
            if (!(object.b("children") instanceof mv)) {
                object.a.get("children");
                Log.e(TAG, "Implement single Child case!");
                throw new nc("Implement single Child case!");
            } else {
                mv jsonArray = (mv) object.a.get("children");
                parseChildren(jsonArray, newData, deserializeContext);
            }
        } else {
            Log.e(TAG, "Implement case: no children.");
            throw new nc("No Children found in Object!");
        }
        return newData;
    }

    /**
     * Maps "type" to a setting class. "radio" becomes FNPBooleanSetting and "select" becomes
     * FNPSingleChoiceSetting. Children keep their array order.
     */
    private static void parseChildren(mv jsonArray, FNPFolderSetting folderData, mw deserializeContext) {
        for (my child : jsonArray) {
            nb childMap = child.g();
            if (childMap.a("type")) {
                String type = childMap.b("type").b();
                switch (type) {
                    case "int":
                        folderData.children.add((FNPIntegerSetting) deserializeContext.a(child, FNPIntegerSetting.class));
                        break;
                    case "float":
                        folderData.children.add((FNPFloatSetting) deserializeContext.a(child, FNPFloatSetting.class));
                        break;
                    case "select":
                        if (childMap.b("id").e() == 46763) {
                            // Known erroneous settings id; parsed like any other select
                        }
                        folderData.children.add((FNPSingleChoiceSetting) deserializeContext.a(child, FNPSingleChoiceSetting.class));
                        break;
                    case "multiselect":
                        folderData.children.add((FNPMultiChoiceSetting) deserializeContext.a(child, FNPMultiChoiceSetting.class));
                        break;
                    case "folder":
                        folderData.children.add((FNPFolderSetting) deserializeContext.a(child, FNPFolderSetting.class));
                        break;
                    case "radio":
                        folderData.children.add((FNPBooleanSetting) deserializeContext.a(child, FNPBooleanSetting.class));
                        break;
                    case "text":
                        folderData.children.add((FNPTextSetting) deserializeContext.a(child, FNPTextSetting.class));
                        break;
                    case "textarea":
                        folderData.children.add((FNPTextAreaSetting) deserializeContext.a(child, FNPTextAreaSetting.class));
                        break;
                    default:
                        // An unknown type is logged and only that child is dropped; the loop goes
                        // on.
                        Log.e(TAG, "Type is unmatched: Aborting!" + type);
                        break;
                }
            } else {
                Log.e(TAG, "Child has no Type definition. Skipping");
                // This break leaves the for loop, so a child without "type" ends parsing. It and
                // every later child are left out.
                break;
            }
        }
    }

}
