// Stand-in (stubs/) for Minecraft 1.12.2: a kind of damage and who dealt it.
package net.minecraft.util;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

public class DamageSource {
    public static final DamageSource field_76376_m = new DamageSource("magic").func_76348_h().func_82726_p();
    /**
     * Vanilla also marks this source as allowed in creative mode; this stub does not.
     */
    public static final DamageSource field_76380_i = new DamageSource("outOfWorld").func_76348_h();
    public static final DamageSource field_76377_j = new DamageSource("generic").func_76348_h();
    public static final DamageSource field_76379_h = new DamageSource("fall").func_76348_h();

    public final String field_76373_n;
    private boolean isUnblockable, damageIsAbsolute, projectile, magicDamage;

    public DamageSource(String damageType) { this.field_76373_n = damageType; }

    public static DamageSource func_76365_a(EntityPlayer player) { return new EntityDamageSource("player", player); }
    public static DamageSource func_76356_a(Entity source, @Nullable Entity indirect) { return new EntityDamageSourceIndirect("thrown", source, indirect).func_76349_b(); }

    public DamageSource func_76348_h() { isUnblockable = true; return this; }
    public DamageSource func_151518_m() { damageIsAbsolute = true; return this; }
    public DamageSource func_82726_p() { magicDamage = true; return this; }
    public DamageSource func_76349_b() { projectile = true; return this; }
    public boolean func_76352_a() { return projectile; }
    public boolean func_76363_c() { return isUnblockable; }
    public String func_76355_l() { return field_76373_n; }
    @Nullable public Entity func_76364_f() { return func_76346_g(); }
    @Nullable public Entity func_76346_g() { return null; }
}
