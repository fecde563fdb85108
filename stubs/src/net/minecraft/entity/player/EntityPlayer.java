// Stand-in (stubs/) for Minecraft 1.12.2: a player: inventory (its held stacks), cooldowns, the attack cooldown and vanilla's
// attack (AttackEntityEvent, the critical hit with CriticalHitEvent, knockback, the sword sweep, the item's hitEntity),
// right-click use, and PlayerTickEvent around each tick.
package net.minecraft.entity.player;

import java.util.List;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.RangedAttribute;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.util.ActionResult;
import net.minecraft.util.CooldownTracker;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public abstract class EntityPlayer extends EntityLivingBase {
    public static final IAttribute REACH_DISTANCE = new RangedAttribute(null, "generic.reachDistance", 5.0D, 0.0D, 1024.0D);

    public InventoryPlayer field_71071_by = new InventoryPlayer(this);
    public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    private final CooldownTracker cooldownTracker = new CooldownTracker();
    protected int field_184617_aD;

    public EntityPlayer(World worldIn) {
        super(worldIn);
        func_70105_a(0.6F, 1.8F);
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110140_aT(SharedMonsterAttributes.field_111264_e).func_111128_a(1.0D);
        func_110140_aT(SharedMonsterAttributes.field_188790_f);
        func_110140_aT(REACH_DISTANCE);
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.1D);
    }

    /**
     * Built from the entity id; the game returns the profile name.
     */
    public String func_70005_c_() { return "Player" + func_145782_y(); }

    @Override public ItemStack func_184614_ca() { return field_71071_by.func_70448_g(); }
    @Override public ItemStack func_184592_cb() { return field_71071_by.field_184439_c.get(0); }

    @Override
    public void func_184611_a(EnumHand hand, ItemStack stack) {
        if (hand == EnumHand.MAIN_HAND) field_71071_by.field_70462_a.set(field_71071_by.field_70461_c, stack);
        else field_71071_by.field_184439_c.set(0, stack);
        updateEquipmentModifiers();
    }

    public CooldownTracker func_184811_cZ() { return cooldownTracker; }
    public float func_184818_cX() { return (float) (1.0D / func_110148_a(SharedMonsterAttributes.field_188790_f).func_111126_e() * 20.0D); }
    public float func_184825_o(float adjustTicks) { return MathHelper.func_76131_a(((float) field_184617_aD + adjustTicks) / func_184818_cX(), 0.0F, 1.0F); }
    public void func_184821_cY() { field_184617_aD = 0; }
    public void func_184810_cG() {}

    @Override
    public void func_70071_h_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        field_184617_aD++;
        cooldownTracker.func_185144_a();
        super.func_70071_h_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    /** Living update, then touching the entities around (orbs and the like). */
    @Override
    public void func_70636_d() {
        super.func_70636_d();
        // Touches run even at zero health; the game skips them for dead or spectating players.
        for (Entity e : field_70170_p.func_72872_a(Entity.class, func_174813_aQ().func_72314_b(1.0D, 0.5D, 1.0D))) {
            if (e != this && !e.field_70128_L) e.func_70100_b_(this);
        }
    }

    /** Right-click use of the held item, as the game runs it on the side the player lives on. */
    public ActionResult<ItemStack> useItem(EnumHand hand) {
        // Posts no RightClickItem event and does not put the returned stack in the hand, as the
        // game's right-click handling does.
        ItemStack stack = func_184586_b(hand);
        if (stack.func_190926_b() || func_184811_cZ().func_185141_a(stack.func_77973_b())) return new ActionResult<>(net.minecraft.util.EnumActionResult.PASS, stack);
        return stack.func_77973_b().func_77659_a(field_70170_p, this, hand);
    }

    /** The game's melee attack with the held item. */
    public void func_71059_n(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target))) return;
        // Leaves out the game's enchantment bonus against the target and Fire Aspect.
        float f = (float) func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
        float strength = func_184825_o(0.5F);
        f = f * (0.2F + strength * strength * 0.8F);
        func_184821_cY();
        if (f <= 0.0F) return;
        boolean charged = strength > 0.9F;
        // Counts only sprinting; the game also adds the Knockback enchantment level.
        int knockback = func_70051_ag() && charged ? 1 : 0;
        boolean vanillaCrit = charged && field_70143_R > 0.0F && !field_70122_E && !func_70617_f_() && !func_70090_H()
                && !func_70644_a(MobEffects.field_76440_q) && !func_184218_aH() && target instanceof EntityLivingBase && !func_70051_ag();
        CriticalHitEvent hit = new CriticalHitEvent(this, target, vanillaCrit ? 1.5F : 1.0F, vanillaCrit);
        MinecraftForge.EVENT_BUS.post(hit);
        boolean crit = hit.getResult() == Event.Result.ALLOW || (vanillaCrit && hit.getResult() == Event.Result.DEFAULT);
        if (crit) f *= hit.getDamageModifier();
        // Lacks the game's check that the player moved less than its move speed this tick.
        boolean sweep = charged && !crit && knockback == 0 && field_70122_E && func_184614_ca().func_77973_b() instanceof ItemSword;
        double mx = target.field_70159_w, my = target.field_70181_x, mz = target.field_70179_y;
        if (!target.func_70097_a(DamageSource.func_76365_a(this), f)) return;
        // Pushes only living targets and keeps the attacker's speed; the game also cuts it to 0.6.
        if (knockback > 0 && target instanceof EntityLivingBase) {
            ((EntityLivingBase) target).func_70653_a(this, knockback * 0.5F, MathHelper.func_76126_a(field_70177_z * 0.017453292F), -MathHelper.func_76134_b(field_70177_z * 0.017453292F));
            func_70031_b(false);
        }
        if (sweep) {
            float f3 = 1.0F + EnchantmentHelper.func_191527_a(this) * f;
            List<EntityLivingBase> near = field_70170_p.func_72872_a(EntityLivingBase.class, target.func_174813_aQ().func_72314_b(1.0D, 0.25D, 1.0D));
            for (EntityLivingBase e : near) {
                if (e != this && e != target && func_70068_e(e) < 9.0D) {
                    e.func_70653_a(this, 0.4F, MathHelper.func_76126_a(field_70177_z * 0.017453292F), -MathHelper.func_76134_b(field_70177_z * 0.017453292F));
                    e.func_70097_a(DamageSource.func_76365_a(this), f3);
                }
            }
            func_184810_cG();
        }
        if (target.field_70133_I && target instanceof EntityPlayerMP) target.field_70133_I = false;
        if (target instanceof EntityLivingBase) {
            ItemStack held = func_184614_ca();
            if (!held.func_190926_b()) {
                held.func_77973_b().func_77644_a(held, (EntityLivingBase) target, this);
                // Posts no PlayerDestroyItemEvent when the item breaks, unlike the game.
                if (held.func_190926_b()) func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
            }
        }
        if (target.field_70128_L) { target.field_70159_w = mx; target.field_70181_x = my; target.field_70179_y = mz; }
    }
}
