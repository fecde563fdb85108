/*
 * Sets up three capabilities. register() gives each one a factory and an NBT storage built from
 * two lambdas, and onAttach puts one Provider per capability on matching entities. The tick
 * handlers advance bleeding for every living entity and the Blood Pact for players, on the server
 * only. onLivingHurt links combat to the pact in both directions: damage a pact owner deals to a
 * target is recorded on that target, and damage the owner takes shortens the pact. register() must
 * run before entities are attached, because Provider takes its instance from the registered
 * factory.
 */
package com.galdara.lethalweaponry.init;

import com.galdara.lethalweaponry.LethalWeaponry;
import com.galdara.lethalweaponry.capability.IBleedingCapability;
import com.galdara.lethalweaponry.capability.IBloodPactCapability;
import com.galdara.lethalweaponry.capability.ICombatStateCapability;
import com.galdara.lethalweaponry.effects.BloodPactEffect;

import java.util.concurrent.Callable;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Registers the mod's capabilities, attaches them, ticks them on the server and notes the Blood Pact's hits.
 */
public class ModCapabilities {

    public static void register() {
        register(IBleedingCapability.class, IBleedingCapability.Impl::new,
                c -> c.getBleedingEffect().serializeNBT(), (c, nbt) -> c.getBleedingEffect().deserializeNBT(nbt));
        register(IBloodPactCapability.class, IBloodPactCapability.Impl::new,
                c -> c.getBloodPactEffect().serializeNBT(), (c, nbt) -> c.getBloodPactEffect().deserializeNBT(nbt));
        // For the combat state, only the invulnerability tick count is saved.
        register(ICombatStateCapability.class, ICombatStateCapability.Impl::new, c -> {
            NBTTagCompound nbt = new NBTTagCompound();
            nbt.func_74768_a("Invulnerability", c.getInvulnerabilityTicks());
            return nbt;
        }, (c, nbt) -> c.setInvulnerabilityTicks(nbt.func_74762_e("Invulnerability")));
    }

    /**
     * The write and read lambdas are wrapped in a Capability.IStorage that ignores the side
     * argument. A tag that is not an NBTTagCompound is skipped, which leaves the instance at its
     * factory defaults.
     */
    private static <T> void register(Class<T> type, Callable<T> factory, Function<T, NBTTagCompound> write, BiConsumer<T, NBTTagCompound> read) {
        CapabilityManager.INSTANCE.register(type, new Capability.IStorage<T>() {
            @Override
            public NBTBase writeNBT(Capability<T> capability, T instance, EnumFacing side) { return write.apply(instance); }

            @Override
            public void readNBT(Capability<T> capability, T instance, EnumFacing side, NBTBase nbt) {
                if (nbt instanceof NBTTagCompound) read.accept(instance, (NBTTagCompound) nbt);
            }
        }, factory);
    }

    /**
     * There is one Provider per entity and capability. It owns a single instance from the
     * registered factory, answers only for its own capability, and sends save and load through
     * that capability's storage.
     */
    private static class Provider<T> implements ICapabilitySerializable<NBTBase> {
        private final Capability<T> capability;
        private final T instance;

        Provider(Capability<T> capability) {
            this.capability = capability;
            this.instance = capability.getDefaultInstance();
        }

        @Override
        public boolean hasCapability(Capability<?> cap, EnumFacing facing) { return cap == capability; }

        @Override
        public <C> C getCapability(Capability<C> cap, EnumFacing facing) { return cap == capability ? capability.cast(instance) : null; }

        @Override
        public NBTBase serializeNBT() { return capability.getStorage().writeNBT(capability, instance, null); }

        @Override
        public void deserializeNBT(NBTBase nbt) { capability.getStorage().readNBT(capability, instance, null, nbt); }
    }

    @SubscribeEvent
    public void onAttach(AttachCapabilitiesEvent<Entity> event) {
        // Players are EntityLivingBase too, so they get bleeding as well as blood_pact and
        // combat_state. Other living entities get bleeding only.
        if (event.getObject() instanceof EntityLivingBase) {
            event.addCapability(new ResourceLocation(LethalWeaponry.MODID, "bleeding"), new Provider<>(IBleedingCapability.CAPABILITY));
        }
        if (event.getObject() instanceof EntityPlayer) {
            event.addCapability(new ResourceLocation(LethalWeaponry.MODID, "blood_pact"), new Provider<>(IBloodPactCapability.CAPABILITY));
            event.addCapability(new ResourceLocation(LethalWeaponry.MODID, "combat_state"), new Provider<>(ICombatStateCapability.CAPABILITY));
        }
    }

    @SubscribeEvent
    public void onLivingUpdate(LivingEvent.LivingUpdateEvent event) {
        EntityLivingBase entity = event.getEntityLiving();
        // Client-side updates return early, so bleed timers and damage advance only on the server.
        if (entity.field_70170_p.field_72995_K) return;
        IBleedingCapability cap = entity.getCapability(IBleedingCapability.CAPABILITY, null);
        if (cap != null) cap.getBleedingEffect().tick(entity);
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase passes, so the pact ticks once per player tick, after the player's
        // own update.
        if (event.phase != TickEvent.Phase.END || event.player.field_70170_p.field_72995_K) return;
        IBloodPactCapability cap = event.player.getCapability(IBloodPactCapability.CAPABILITY, null);
        if (cap != null) cap.getBloodPactEffect().tick(event.player);
    }

    /** Notes the final damage the owner deals a tethered mob; a katana hit that lands feeds it to the pact (KatanaItem.applyBloodPactDamage). */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onLivingHurt(LivingHurtEvent event) {
        // Running at LOWEST priority, this reads event.getAmount() after other handlers have
        // changed it.
        if (event.getSource().func_76346_g() instanceof EntityPlayer) {
            BloodPactEffect pact = activePact((EntityPlayer) event.getSource().func_76346_g());
            if (pact != null && pact.getTargetEntityIds().contains(event.getEntityLiving().func_145782_y())) {
                // The value is overwritten on every qualifying hit, so the tag holds only the
                // latest hit on that mob.
                event.getEntityLiving().getEntityData().func_74776_a(BloodPactEffect.HIT_DAMAGE_TAG, event.getAmount());
            }
        }
        if (event.getEntityLiving() instanceof EntityPlayer) {
            BloodPactEffect pact = activePact((EntityPlayer) event.getEntityLiving());
            // Any damage the owner takes counts, whatever its source, and each hit costs
            // getDamagePenaltyTicks() of pact duration.
            if (pact != null) pact.subtractDurationPenalty(pact.getDamagePenaltyTicks());
        }
    }

    private static BloodPactEffect activePact(EntityPlayer player) {
        IBloodPactCapability cap = player.getCapability(IBloodPactCapability.CAPABILITY, null);
        // Returns null both when the player lacks the capability and when the pact is inactive.
        return cap != null && cap.getBloodPactEffect().isActive() ? cap.getBloodPactEffect() : null;
    }
}
