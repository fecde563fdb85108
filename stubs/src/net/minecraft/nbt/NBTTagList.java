// Stand-in (stubs/) for Minecraft 1.12.2: a list NBT tag.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    private final List<NBTBase> list = new ArrayList<>();

    @Override public byte func_74732_a() { return 9; }
    @Override public NBTTagList func_74737_b() { NBTTagList l = new NBTTagList(); for (NBTBase b : list) l.list.add(b.func_74737_b()); return l; }
    /**
     * Adds any tag; Minecraft drops one whose type differs from the list's.
     */
    public void func_74742_a(NBTBase tag) { list.add(tag); }
    public int func_74745_c() { return list.size(); }
    public boolean func_82582_d() { return list.isEmpty(); }
    public NBTTagCompound func_150305_b(int i) { NBTBase b = i >= 0 && i < list.size() ? list.get(i) : null; return b instanceof NBTTagCompound ? (NBTTagCompound) b : new NBTTagCompound(); }
}
