// Stand-in (stubs/) for Minecraft 1.12.2: a compound NBT tag. Numbers are kept as numbers and read back in the asked width, as NBT's primitives are.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class NBTTagCompound extends NBTBase {
    /**
     * Keeps insertion order; Minecraft's compound uses a HashMap, so its key order is unspecified.
     */
    private final Map<String, Object> tags = new LinkedHashMap<>();

    @Override public byte func_74732_a() { return 10; }
    @Override public NBTTagCompound func_74737_b() {
        NBTTagCompound c = new NBTTagCompound();
        for (Map.Entry<String, Object> e : tags.entrySet()) {
            Object v = e.getValue();
            c.tags.put(e.getKey(), v instanceof NBTBase ? ((NBTBase) v).func_74737_b() : v instanceof int[] ? ((int[]) v).clone() : v);
        }
        return c;
    }

    public Set<String> func_150296_c() { return tags.keySet(); }
    public boolean func_74764_b(String key) { return tags.containsKey(key); }
    public void func_82580_o(String key) { tags.remove(key); }
    public boolean func_82582_d() { return tags.isEmpty(); }

    public void func_74782_a(String key, NBTBase value) { tags.put(key, value); }
    public void func_74768_a(String key, int value) { tags.put(key, value); }
    public void func_74777_a(String key, short value) { tags.put(key, value); }
    public void func_74772_a(String key, long value) { tags.put(key, value); }
    public void func_74776_a(String key, float value) { tags.put(key, value); }
    public void func_74780_a(String key, double value) { tags.put(key, value); }
    public void func_74757_a(String key, boolean value) { tags.put(key, (byte) (value ? 1 : 0)); }
    public void func_74778_a(String key, String value) { tags.put(key, value); }
    public void func_74783_a(String key, int[] value) { tags.put(key, value.clone()); }

    private Number num(String key) { Object o = tags.get(key); return o instanceof Number ? (Number) o : 0; }
    public int func_74762_e(String key) { return num(key).intValue(); }
    public short func_74765_d(String key) { return num(key).shortValue(); }
    public long func_74763_f(String key) { return num(key).longValue(); }
    public float func_74760_g(String key) { return num(key).floatValue(); }
    public double func_74769_h(String key) { return num(key).doubleValue(); }
    public boolean func_74767_n(String key) { return num(key).byteValue() != 0; }
    public String func_74779_i(String key) { Object o = tags.get(key); return o instanceof String ? (String) o : ""; }
    public int[] func_74759_k(String key) { Object o = tags.get(key); return o instanceof int[] ? (int[]) o : new int[0]; }
    public NBTTagCompound func_74775_l(String key) { Object o = tags.get(key); return o instanceof NBTTagCompound ? (NBTTagCompound) o : new NBTTagCompound(); }
    /**
     * The type is ignored; Minecraft gives an empty list when a non-empty list's element type
     * differs.
     */
    public NBTTagList func_150295_c(String key, int type) { Object o = tags.get(key); return o instanceof NBTTagList ? (NBTTagList) o : new NBTTagList(); }
    /**
     * Anything not set as a tag gives null here; Minecraft returns the tag each setter made.
     */
    public NBTBase func_74781_a(String key) { Object o = tags.get(key); return o instanceof NBTBase ? (NBTBase) o : null; }
}
