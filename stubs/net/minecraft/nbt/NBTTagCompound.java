// Stand-in for Minecraft 1.12.2's NBTTagCompound (the host is not rebuilt): named long, int, float, string and tag values.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase {
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public byte func_74732_a() {
        return 10;
    }

    public void func_74772_a(String key, long value) {
        values.put(key, value);
    }

    /**
     * A value comes back only if it was stored with the same type, otherwise 0; Minecraft's
     * numeric getters convert any stored number instead.
     */
    public long func_74763_f(String key) {
        Object v = values.get(key);
        return v instanceof Long ? (Long) v : 0;
    }

    public void func_74768_a(String key, int value) {
        values.put(key, value);
    }

    public int func_74762_e(String key) {
        Object v = values.get(key);
        return v instanceof Integer ? (Integer) v : 0;
    }

    public void func_74776_a(String key, float value) {
        values.put(key, value);
    }

    public float func_74760_g(String key) {
        Object v = values.get(key);
        return v instanceof Float ? (Float) v : 0;
    }

    public void func_74778_a(String key, String value) {
        values.put(key, value);
    }

    public String func_74779_i(String key) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : "";
    }

    public void func_74782_a(String key, NBTBase tag) {
        values.put(key, tag);
    }

    public boolean func_74764_b(String key) {
        return values.containsKey(key);
    }

    /**
     * The element type argument is ignored here; Minecraft gives an empty list when the stored
     * list holds another tag type.
     */
    public NBTTagList func_150295_c(String key, int type) {
        Object v = values.get(key);
        return v instanceof NBTTagList ? (NBTTagList) v : new NBTTagList();
    }

    void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object v = e.getValue();
            byte id = v instanceof Long ? 4 : v instanceof Integer ? 3 : v instanceof Float ? 5 : v instanceof String ? 8 : ((NBTBase) v).func_74732_a();
            out.writeByte(id);
            out.writeUTF(e.getKey());
            if (id == 4) out.writeLong((Long) v);
            else if (id == 3) out.writeInt((Integer) v);
            else if (id == 5) out.writeFloat((Float) v);
            else if (id == 8) out.writeUTF((String) v);
            else ((NBTBase) v).write(out);
        }
        out.writeByte(0);
    }

    void read(DataInput in) throws IOException {
        for (byte id = in.readByte(); id != 0; id = in.readByte()) {
            String key = in.readUTF();
            if (id == 4) values.put(key, in.readLong());
            else if (id == 3) values.put(key, in.readInt());
            else if (id == 5) values.put(key, in.readFloat());
            else if (id == 8) values.put(key, in.readUTF());
            else {
                NBTBase tag = create(id);
                tag.read(in);
                values.put(key, tag);
            }
        }
    }
}
