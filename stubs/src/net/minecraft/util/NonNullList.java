// Stand-in (stubs/) for Minecraft 1.12.2: a fixed-size list that never holds null.
package net.minecraft.util;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.List;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> delegate;
    private final E fill;
    private NonNullList(List<E> delegate, E fill) { this.delegate = delegate; this.fill = fill; }

    /**
     * A null fill is not rejected here, unlike vanilla, so the list can start full of nulls.
     */
    @SuppressWarnings("unchecked")
    public static <E> NonNullList<E> func_191197_a(int size, E fill) {
        Object[] a = new Object[size];
        Arrays.fill(a, fill);
        return new NonNullList<>(Arrays.asList((E[]) a), fill);
    }

    @Override public E get(int i) { return delegate.get(i); }
    @Override public E set(int i, E e) { if (e == null) throw new NullPointerException(); return delegate.set(i, e); }
    @Override public int size() { return delegate.size(); }
    @Override public void clear() { for (int i = 0; i < size(); i++) set(i, fill); }
}
