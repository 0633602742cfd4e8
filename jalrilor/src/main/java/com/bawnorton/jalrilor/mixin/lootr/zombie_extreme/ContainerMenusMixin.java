/*
 * Lets lootr rebind twelve zombie_extreme GUI menus to another container. The outer mixin, applied
 * to all twelve menus, stores the new container, clears every slot list and adds slots back. Each
 * nested mixin targets a single menu and supplies only jalrilor$reInitSlots with that menu's grid
 * arguments. The stored container is what the opener check in BlockEntitiesMixin reads back to
 * match a player's menu to a block entity.
 */
package com.bawnorton.jalrilor.mixin.lootr.zombie_extreme;

import com.bawnorton.jalrilor.extensions.lootr.IMCreatorMenu;
import com.bawnorton.jalrilor.mixin.lootr.minecraft.accessor.AbstractContainerMenuAccessor;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.bawnorton.jalrilor.mixin_extensions.annotation.LootrConvert;

import java.util.Map;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

import zombie_extreme.world.inventory.BirdsnestGUIMenu;
import zombie_extreme.world.inventory.BlackOpsCargoGUIMenu;
import zombie_extreme.world.inventory.CupboardGUIMenu;
import zombie_extreme.world.inventory.DeadBodyGUIMenu;
import zombie_extreme.world.inventory.DecomposingBackpackGUIMenu;
import zombie_extreme.world.inventory.FridgeGUIMenu;
import zombie_extreme.world.inventory.MedicalBoxGUIMenu;
import zombie_extreme.world.inventory.MilitaryCargoGUIMenu;
import zombie_extreme.world.inventory.NightStandGUIMenu;
import zombie_extreme.world.inventory.ToolBoxGUIMenu;
import zombie_extreme.world.inventory.TrashBucketGUIMenu;
import zombie_extreme.world.inventory.VendingMachineGUIMenu;

@LootrConvert
@IfModLoaded({"zombie_extreme", "lootr"})
@Mixin({
        BirdsnestGUIMenu.class,
        BlackOpsCargoGUIMenu.class,
        CupboardGUIMenu.class,
        DeadBodyGUIMenu.class,
        DecomposingBackpackGUIMenu.class,
        FridgeGUIMenu.class,
        MedicalBoxGUIMenu.class,
        MilitaryCargoGUIMenu.class,
        NightStandGUIMenu.class,
        ToolBoxGUIMenu.class,
        TrashBucketGUIMenu.class,
        VendingMachineGUIMenu.class
})
abstract class ContainerMenusMixin extends AbstractContainerMenu implements IMCreatorMenu {

    // Set by jalrilor$setContainer; while it is null, the opener check in BlockEntitiesMixin finds
    // no match for this menu.
    @Unique private Container jalrilor$container;
    // The menu's own slot map, shadowed without remapping; it is cleared and refilled along with
    // the slot list.
    @Shadow(remap = false) @Final private Map<Integer, Slot> customSlots;

    // Present only to satisfy the superclass constructor.
    protected ContainerMenusMixin(@Nullable MenuType<?> pMenuType, int pContainerId) {
        super(pMenuType, pContainerId);
    }

    @Override
    public void jalrilor$setContainer(Container container) {
        jalrilor$container = container;
    }

    @Override
    public Container jalrilor$getContainer() {
        return jalrilor$container;
    }

    // Empties the slot list, both sync lists exposed through the accessor, and the custom slot map
    // together. Slots added afterwards then start again at index 0 in every list, where a list
    // left filled would put indices out of step.
    @Override
    public void jalrilor$clearSlots() {
        this.f_38839_.clear();
        ((AbstractContainerMenuAccessor) this).jalrilor$getLastSlots().clear();
        ((AbstractContainerMenuAccessor) this).jalrilor$getRemoteSlots().clear();
        this.customSlots.clear();
    }

    // Exposes the superclass's protected slot adder and returns the slot it added.
    @Override
    public Slot jalrilor$addSlot(Slot slot) {
        return this.m_38897_(slot);
    }

    // Keyed by index; a repeated index replaces the earlier slot.
    @Override
    public void jalrilor$putCustomSlot(int index, Slot slot) {
        this.customSlots.put(index, slot);
    }

    // Each nested mixin targets one menu with remapping off and adds only its slot layout;
    // container storage and clearing come from the outer mixin.
    @LootrConvert
    @IfModLoaded({"zombie_extreme", "lootr"})
    @Mixin(value = BirdsnestGUIMenu.class, remap = false)
    static abstract class BirdsnestGUIMenuMixin extends AbstractContainerMenu implements IMCreatorMenu {
        protected BirdsnestGUIMenuMixin(MenuType<?> menuType, int id) {
            super(menuType, id);
        }

        @Override
        public void jalrilor$reInitSlots(Container container) {
            // Birdsnest uses 3, 61, 17, 6; TrashBucket differs only in the last value.
            jalrilor$reInitGridSlots(container, 3, 61, 17, 6);
        }
    }

    @LootrConvert
    @IfModLoaded({"zombie_extreme", "lootr"})
    @Mixin(value = BlackOpsCargoGUIMenu.class, remap = false)
    static abstract class BlackOpsCargoGUIMenuMixin extends AbstractContainerMenu implements IMCreatorMenu {
        protected BlackOpsCargoGUIMenuMixin(MenuType<?> menuType, int id) {
            super(menuType, id);
        }

        @Override
        public void jalrilor$reInitSlots(Container container) {
            // Same arguments, 9, 7, 17, 27, as DeadBody, DecomposingBackpack, MilitaryCargo,
            // NightStand and VendingMachine.
            jalrilor$reInitGridSlots(container, 9, 7, 17, 27);
        }
    }

    @LootrConvert
    @IfModLoaded({"zombie_extreme", "lootr"})
    @Mixin(value = CupboardGUIMenu.class, remap = false)
    static abstract class CupboardGUIMenuMixin extends AbstractContainerMenu implements IMCreatorMenu {
        protected CupboardGUIMenuMixin(MenuType<?> menuType, int id) {
            super(menuType, id);
        }

        @Override
        public void jalrilor$reInitSlots(Container container) {
            // Cupboard is the only menu using 4, 52, 17, 12.
            jalrilor$reInitGridSlots(container, 4, 52, 17, 12);
        }
    }

    @LootrConvert
    @IfModLoaded({"zombie_extreme", "lootr"})
    @Mixin(value = DeadBodyGUIMenu.class, remap = false)
    static abstract class DeadBodyGUIMenuMixin extends AbstractContainerMenu implements IMCreatorMenu {
        protected DeadBodyGUIMenuMixin(MenuType<?> menuType, int id) {
            super(menuType, id);
        }

        @Override
        public void jalrilor$reInitSlots(Container container) {
            // Shares the 9, 7, 17, 27 layout.
            jalrilor$reInitGridSlots(container, 9, 7, 17, 27);
        }
    }

    @LootrConvert
    @IfModLoaded({"zombie_extreme", "lootr"})
    @Mixin(value = DecomposingBackpackGUIMenu.class, remap = false)
    static abstract class DecomposingBackpackGUIMenuMixin extends AbstractContainerMenu implements IMCreatorMenu {
        protected DecomposingBackpackGUIMenuMixin(MenuType<?> menuType, int id) {
            super(menuType, id);
        }

        @Override
        public void jalrilor$reInitSlots(Container container) {
            // Shares the 9, 7, 17, 27 layout.
            jalrilor$reInitGridSlots(container, 9, 7, 17, 27);
        }
    }

    @LootrConvert
    @IfModLoaded({"zombie_extreme", "lootr"})
    @Mixin(value = FridgeGUIMenu.class, remap = false)
    static abstract class FridgeGUIMenuMixin extends AbstractContainerMenu implements IMCreatorMenu {
        protected FridgeGUIMenuMixin(MenuType<?> menuType, int id) {
            super(menuType, id);
        }

        @Override
        public void jalrilor$reInitSlots(Container container) {
            // Shares 9, 7, 26, 18 with ToolBox; only the third value differs from the 9, 7, 17, 27
            // group, apart from the last.
            jalrilor$reInitGridSlots(container, 9, 7, 26, 18);
        }
    }

    @LootrConvert
    @IfModLoaded({"zombie_extreme", "lootr"})
    @Mixin(value = MedicalBoxGUIMenu.class, remap = false)
    static abstract class MedicalBoxGUIMenuMixin extends AbstractContainerMenu implements IMCreatorMenu {
        protected MedicalBoxGUIMenuMixin(MenuType<?> menuType, int id) {
            super(menuType, id);
        }

        @Override
        public void jalrilor$reInitSlots(Container container) {
            // Starts like the 9, 7, 17 group but ends with 18.
            jalrilor$reInitGridSlots(container, 9, 7, 17, 18);
        }
    }

    @LootrConvert
    @IfModLoaded({"zombie_extreme", "lootr"})
    @Mixin(value = MilitaryCargoGUIMenu.class, remap = false)
    static abstract class MilitaryCargoGUIMenuMixin extends AbstractContainerMenu implements IMCreatorMenu {
        protected MilitaryCargoGUIMenuMixin(MenuType<?> menuType, int id) {
            super(menuType, id);
        }

        @Override
        public void jalrilor$reInitSlots(Container container) {
            // Shares the 9, 7, 17, 27 layout.
            jalrilor$reInitGridSlots(container, 9, 7, 17, 27);
        }
    }

    @LootrConvert
    @IfModLoaded({"zombie_extreme", "lootr"})
    @Mixin(value = NightStandGUIMenu.class, remap = false)
    static abstract class NightStandGUIMenuMixin extends AbstractContainerMenu implements IMCreatorMenu {
        protected NightStandGUIMenuMixin(MenuType<?> menuType, int id) {
            super(menuType, id);
        }

        @Override
        public void jalrilor$reInitSlots(Container container) {
            // Shares the 9, 7, 17, 27 layout.
            jalrilor$reInitGridSlots(container, 9, 7, 17, 27);
        }
    }

    @LootrConvert
    @IfModLoaded({"zombie_extreme", "lootr"})
    @Mixin(value = ToolBoxGUIMenu.class, remap = false)
    static abstract class ToolBoxGUIMenuMixin extends AbstractContainerMenu implements IMCreatorMenu {
        protected ToolBoxGUIMenuMixin(MenuType<?> menuType, int id) {
            super(menuType, id);
        }

        @Override
        public void jalrilor$reInitSlots(Container container) {
            // Same arguments as Fridge.
            jalrilor$reInitGridSlots(container, 9, 7, 26, 18);
        }
    }

    @LootrConvert
    @IfModLoaded({"zombie_extreme", "lootr"})
    @Mixin(value = TrashBucketGUIMenu.class, remap = false)
    static abstract class TrashBucketGUIMenuMixin extends AbstractContainerMenu implements IMCreatorMenu {
        protected TrashBucketGUIMenuMixin(MenuType<?> menuType, int id) {
            super(menuType, id);
        }

        @Override
        public void jalrilor$reInitSlots(Container container) {
            // Matches Birdsnest except for the last argument, 9 instead of 6.
            jalrilor$reInitGridSlots(container, 3, 61, 17, 9);
        }
    }

    @LootrConvert
    @IfModLoaded({"zombie_extreme", "lootr"})
    @Mixin(value = VendingMachineGUIMenu.class, remap = false)
    static abstract class VendingMachineGUIMenuMixin extends AbstractContainerMenu implements IMCreatorMenu {
        protected VendingMachineGUIMenuMixin(MenuType<?> menuType, int id) {
            super(menuType, id);
        }

        @Override
        public void jalrilor$reInitSlots(Container container) {
            // Shares the 9, 7, 17, 27 layout.
            jalrilor$reInitGridSlots(container, 9, 7, 17, 27);
        }
    }
}
