// Stand-in (stubs/) for Minecraft 1.12.2: a living entity: health, attributes, held items, potions that run out, and vanilla's
// damage path (LivingAttackEvent, a raised shield, hurt time, LivingHurtEvent, knockback with LivingKnockBackEvent, death with
// LivingDeathEvent), jumps (LivingJumpEvent), falls (LivingFallEvent) and LivingUpdateEvent.
package net.minecraft.entity;

import com.google.common.collect.Multimap;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;

public abstract class EntityLivingBase extends Entity {
    private final Map<String, IAttributeInstance> attributes = new HashMap<>();
    private final Map<Potion, PotionEffect> activePotionsMap = new LinkedHashMap<>();
    private ItemStack mainHand = ItemStack.field_190927_a, offHand = ItemStack.field_190927_a;
    private ItemStack appliedMainHand = ItemStack.field_190927_a;
    protected ItemStack field_184627_bm = ItemStack.field_190927_a;
    private float health;
    protected float field_110153_bc;
    public int field_70737_aN;
    public int field_70725_aQ;
    public float field_70702_br, field_191988_bg;
    public float field_70761_aq, field_70760_ar;
    public int field_70771_an = 20;
    protected boolean field_70703_bu;
    private EntityLivingBase revengeTarget;

    public EntityLivingBase(World worldIn) {
        super(worldIn);
        func_110147_ax();
        health = func_110138_aP();
        field_70138_W = 0.6F;
    }

    @Override protected void func_70088_a() {}

    protected void func_110147_ax() {
        func_110140_aT(SharedMonsterAttributes.field_111267_a);
        func_110140_aT(SharedMonsterAttributes.field_111266_c);
        func_110140_aT(SharedMonsterAttributes.field_111263_d);
    }

    protected IAttributeInstance func_110140_aT(IAttribute attribute) {
        IAttributeInstance i = new ModifiableAttributeInstance(attribute);
        attributes.put(attribute.func_111108_a(), i);
        return i;
    }

    @Nullable public IAttributeInstance func_110148_a(IAttribute attribute) { return attributes.get(attribute.func_111108_a()); }

    public float func_110143_aJ() { return health; }
    public void func_70606_j(float h) { health = Math.max(0.0F, Math.min(h, func_110138_aP())); }
    public float func_110138_aP() { return (float) func_110148_a(SharedMonsterAttributes.field_111267_a).func_111126_e(); }
    /**
     * Posts no LivingHealEvent, which the game fires first and lets change or cancel the amount.
     */
    public void func_70691_i(float amount) { if (health > 0.0F) func_70606_j(health + amount); }
    public Random func_70681_au() { return field_70146_Z; }
    public boolean func_184222_aU() { return true; }
    public boolean func_70617_f_() { return false; }

    public ItemStack func_184614_ca() { return mainHand; }
    public ItemStack func_184592_cb() { return offHand; }
    public ItemStack func_184586_b(EnumHand hand) { return hand == EnumHand.MAIN_HAND ? func_184614_ca() : func_184592_cb(); }

    public void func_184611_a(EnumHand hand, ItemStack stack) {
        if (hand == EnumHand.MAIN_HAND) mainHand = stack; else offHand = stack;
        updateEquipmentModifiers();
    }

    /** Swaps the main hand's attribute modifiers when the held stack changes (item or damage), as the game does each tick. */
    protected void updateEquipmentModifiers() {
        ItemStack now = func_184614_ca();
        // Compares only item and damage in the main hand; the game compares whole stacks, count
        // and tag included, in every slot.
        if (now.func_77973_b() == appliedMainHand.func_77973_b() && now.func_77952_i() == appliedMainHand.func_77952_i()) return;
        applyModifiers(appliedMainHand.func_111283_C(EntityEquipmentSlot.MAINHAND), false);
        applyModifiers(now.func_111283_C(EntityEquipmentSlot.MAINHAND), true);
        appliedMainHand = now.func_77946_l();
    }

    private void applyModifiers(Multimap<String, AttributeModifier> mods, boolean apply) {
        for (Map.Entry<String, AttributeModifier> e : mods.entries()) {
            IAttributeInstance i = attributes.get(e.getKey());
            if (i == null) continue;
            i.func_111124_b(e.getValue());
            if (apply) i.func_111121_a(e.getValue());
        }
    }

    public boolean func_184587_cr() { return !field_184627_bm.func_190926_b(); }
    public ItemStack func_184607_cu() { return field_184627_bm; }
    public void func_184598_c(EnumHand hand) { field_184627_bm = func_184586_b(hand); }
    /**
     * Any item in use counts as a raised shield; the game needs a blocking item held for five
     * ticks.
     */
    public boolean func_184585_cz() { return func_184587_cr(); }
    public void func_184602_cy() { field_184627_bm = ItemStack.field_190927_a; }

    public boolean func_70644_a(Potion potion) { return activePotionsMap.containsKey(potion); }
    @Nullable public PotionEffect func_70660_b(Potion potion) { return activePotionsMap.get(potion); }

    public void func_70690_d(PotionEffect effect) {
        // Skips the game's applicability check and never applies potion attribute modifiers.
        PotionEffect old = activePotionsMap.get(effect.func_188419_a());
        if (old == null) activePotionsMap.put(effect.func_188419_a(), effect); else old.func_76452_a(effect);
    }

    @Nullable public EntityLivingBase func_70643_av() { return revengeTarget; }

    /** The game's damage path. */
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        if (func_180431_b(source) || field_70170_p.field_72995_K || func_110143_aJ() <= 0.0F) return false;
        // Blocks from every direction and returns at once; the game blocks only hits from the
        // front.
        if (func_184585_cz() && !source.func_76363_c()) return false;
        boolean hurtAgain = true;
        if ((float) field_70172_ad > (float) field_70771_an / 2.0F) {
            if (amount <= field_110153_bc) return false;
            func_70665_d(source, amount - field_110153_bc);
            field_110153_bc = amount;
            hurtAgain = false;
        } else {
            field_110153_bc = amount;
            field_70172_ad = field_70771_an;
            func_70665_d(source, amount);
            field_70737_aN = 10;
        }
        Entity attacker = source.func_76346_g();
        if (attacker instanceof EntityLivingBase) revengeTarget = (EntityLivingBase) attacker;
        if (hurtAgain && attacker != null) {
            double dx = attacker.field_70165_t - field_70165_t, dz = attacker.field_70161_v - field_70161_v;
            func_70653_a(attacker, 0.4F, dx, dz);
        }
        if (func_110143_aJ() <= 0.0F) func_70645_a(source);
        return true;
    }

    protected void func_70665_d(DamageSource source, float amount) {
        if (func_180431_b(source)) return;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        amount = event.getAmount();
        if (amount <= 0) return;
        func_70606_j(func_110143_aJ() - amount);
    }

    /**
     * Ignores knockback resistance, which in the game gives that chance to skip the push.
     */
    public void func_70653_a(Entity attacker, float strength, double xRatio, double zRatio) {
        LivingKnockBackEvent event = new LivingKnockBackEvent(this, attacker, strength, xRatio, zRatio);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        strength = event.getStrength();
        float f = (float) Math.sqrt(event.getRatioX() * event.getRatioX() + event.getRatioZ() * event.getRatioZ());
        if (f <= 0.0F) return;
        field_70133_I = true;
        field_70159_w /= 2.0D; field_70179_y /= 2.0D;
        field_70159_w -= event.getRatioX() / (double) f * (double) strength;
        field_70179_y -= event.getRatioZ() / (double) f * (double) strength;
        if (field_70122_E) { field_70181_x /= 2.0D; field_70181_x += strength; if (field_70181_x > 0.4D) field_70181_x = 0.4D; }
    }

    public void func_70645_a(DamageSource cause) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, cause))) return;
        field_70170_p.func_72960_a(this, (byte) 3);
        // Removed at once; the game drops loot and keeps the body for a twenty-tick death
        // animation.
        func_70106_y();
    }

    protected void func_70664_aZ() {
        // Ignores Jump Boost, which adds 0.1 per level in the game.
        field_70181_x = 0.42D;
        if (func_70051_ag()) {
            float f = field_70177_z * 0.017453292F;
            field_70159_w -= Math.sin(f) * 0.2F;
            field_70179_y += Math.cos(f) * 0.2F;
        }
        field_70133_I = true;
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
    }

    /** Host side: a jump as the movement code makes it. */
    public void jump() { func_70664_aZ(); }

    @Override
    public void func_180430_e(float distance, float damageMultiplier) {
        LivingFallEvent event = new LivingFallEvent(this, distance, damageMultiplier);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        // Ignores Jump Boost, which the game subtracts from the distance, one block per level.
        int damage = (int) Math.ceil((event.getDistance() - 3.0F) * event.getDamageMultiplier());
        if (damage > 0) func_70097_a(DamageSource.field_76379_h, (float) damage);
    }

    @Override
    public void func_70071_h_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this))) return;
        super.func_70071_h_();
        updateEquipmentModifiers();
        func_70636_d();
        field_70760_ar = field_70761_aq;
        field_70761_aq = field_70177_z;
        if (field_70737_aN > 0) field_70737_aN--;
    }

    protected void func_70679_bo() {
        activePotionsMap.values().removeIf(e -> !e.func_76455_a(this));
    }

    /** Potions, then a plain gravity-and-friction move. */
    public void func_70636_d() {
        func_70679_bo();
        if (field_70703_bu && field_70122_E) func_70664_aZ();
        field_70181_x -= 0.08D;
        func_70091_d(MoverType.SELF, field_70159_w, field_70181_x, field_70179_y);
        field_70181_x *= 0.98D;
        double friction = field_70122_E ? 0.546D : 0.91D;
        field_70159_w *= friction;
        field_70179_y *= friction;
    }

    @Override
    protected void func_70037_a(NBTTagCompound compound) {
        // Only Health is kept; the game also saves attributes, potions and hurt and death timers.
        if (compound.func_74764_b("Health")) health = compound.func_74760_g("Health");
    }

    @Override
    protected void func_70014_b(NBTTagCompound compound) { compound.func_74776_a("Health", health); }
}
