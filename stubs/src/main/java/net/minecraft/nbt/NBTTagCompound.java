// Stand-in for the server's internal (NMS) NBTTagCompound: named string values.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound {
    private final Map<String, String> values = new LinkedHashMap<>();

    public void setString(String key, String value) {
        values.put(key, value);
    }

    /** An empty string when the key is not there. */
    public String getString(String key) {
        return values.getOrDefault(key, "");
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
