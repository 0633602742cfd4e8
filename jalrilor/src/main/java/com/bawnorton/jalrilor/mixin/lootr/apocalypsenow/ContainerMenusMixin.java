package com.bawnorton.jalrilor.mixin.lootr.apocalypsenow;

import com.bawnorton.jalrilor.extensions.lootr.IMCreatorMenu;
import com.bawnorton.jalrilor.mixin.lootr.minecraft.accessor.AbstractContainerMenuAccessor;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.bawnorton.jalrilor.mixin_extensions.annotation.LootrConvert;

import java.util.Map;

import net.mcreator.apocalypsenow.world.inventory.AlicepackGUIMenu;
import net.mcreator.apocalypsenow.world.inventory.CardboardGUIMenu;
import net.mcreator.apocalypsenow.world.inventory.CorpseclothguiMenu;
import net.mcreator.apocalypsenow.world.inventory.CorpsesackGUIMenu;
import net.mcreator.apocalypsenow.world.inventory.CrateGUIMenu;
import net.mcreator.apocalypsenow.world.inventory.HiddenstashplanksGUIMenu;
import net.mcreator.apocalypsenow.world.inventory.IceGUIMenu;
import net.mcreator.apocalypsenow.world.inventory.IronlockerboxguiMenu;
import net.mcreator.apocalypsenow.world.inventory.IronsafeboxGUIMenu;
import net.mcreator.apocalypsenow.world.inventory.LargeshelvesGUIMenu;
import net.mcreator.apocalypsenow.world.inventory.MagazineboxesGUIMenu;
import net.mcreator.apocalypsenow.world.inventory.MarketfridgeGUIMenu;
import net.mcreator.apocalypsenow.world.inventory.MarketshelvesGUIMenu;
import net.mcreator.apocalypsenow.world.inventory.MechanicstoolchestguiMenu;
import net.mcreator.apocalypsenow.world.inventory.MedicalcrateGUIMenu;
import net.mcreator.apocalypsenow.world.inventory.MedicalcrateboxGUIMenu;
import net.mcreator.apocalypsenow.world.inventory.MedicineboxesGUIMenu;
import net.mcreator.apocalypsenow.world.inventory.MilitarycrateGUIMenu;
import net.mcreator.apocalypsenow.world.inventory.MilitarystorageGUIMenu;
import net.mcreator.apocalypsenow.world.inventory.PalletstorageguiMenu;
import net.mcreator.apocalypsenow.world.inventory.SedexGUIMenu;
import net.mcreator.apocalypsenow.world.inventory.SuplyshelvesGUIMenu;
import net.mcreator.apocalypsenow.world.inventory.SuplyshelvesboxGUIMenu;
import net.mcreator.apocalypsenow.world.inventory.TrashGUIMenu;
import net.mcreator.apocalypsenow.world.inventory.TrashcanguiMenu;
import net.mcreator.apocalypsenow.world.inventory.VendingMachineGUIMenu;
import net.mcreator.apocalypsenow.world.inventory.WashingmachineGUIMenu;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

/**
 * One mixin is applied to every listed menu class so that they all share the stored container and
 * the slot-clearing logic. Each target must declare a final Map<Integer, Slot> named customSlots,
 * because the shadow below needs it.
 */
@Mixin({
        AlicepackGUIMenu.class,
        CardboardGUIMenu.class,
        CorpseclothguiMenu.class,
        CorpsesackGUIMenu.class,
        CrateGUIMenu.class,
        HiddenstashplanksGUIMenu.class,
        IceGUIMenu.class,
        IronlockerboxguiMenu.class,
        IronsafeboxGUIMenu.class,
        LargeshelvesGUIMenu.class,
        MagazineboxesGUIMenu.class,
        MarketfridgeGUIMenu.class,
        MarketshelvesGUIMenu.class,
        MechanicstoolchestguiMenu.class,
        MedicalcrateboxGUIMenu.class,
        MedicalcrateGUIMenu.class,
        MedicineboxesGUIMenu.class,
        MilitarycrateGUIMenu.class,
        MilitarystorageGUIMenu.class,
        PalletstorageguiMenu.class,
        SedexGUIMenu.class,
        SuplyshelvesboxGUIMenu.class,
        SuplyshelvesGUIMenu.class,
        TrashcanguiMenu.class,
        TrashGUIMenu.class,
        VendingMachineGUIMenu.class,
        WashingmachineGUIMenu.class
})
@LootrConvert
@IfModLoaded({"apocalypsenow", "lootr"})
abstract class ContainerMenusMixin extends AbstractContainerMenu implements IMCreatorMenu {
    // This field holds whatever was last passed to jalrilor$setContainer, and it stays null until
    // that call. Every menu instance keeps its own reference.
    @Unique
    private Container jalrilor$container;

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

    // remap is false because customSlots belongs to the menu classes' own code, not to a mapped
    // Minecraft name.
    @Shadow(remap = false)
    @Final
    private Map<Integer, Slot> customSlots;

    @Override
    public void jalrilor$clearSlots() {
        // The three slot lists and customSlots are emptied together, so a later re-init starts
        // from no slots at all. If any one of them kept old entries, it would fall out of step
        // with the others, and the slots added next would not line up with them.
        f_38839_.clear();
        ((AbstractContainerMenuAccessor) this).jalrilor$getLastSlots().clear();
        ((AbstractContainerMenuAccessor) this).jalrilor$getRemoteSlots().clear();
        // customSlots is cleared last, and it is keyed by container index. The reInitSlots
        // overrides refill it with put calls that reuse keys 0 upward, so any stale entry they do
        // not overwrite would survive a re-init.
        customSlots.clear();
    }

    @Override
    public Slot jalrilor$addSlot(Slot slot) {
        return this.m_38897_(slot);
    }

    @Override
    public void jalrilor$putCustomSlot(int index, Slot slot) {
        customSlots.put(index, slot);
    }

    // This targets one menu only and overrides both player-inventory placement and the slot
    // layout. Its 83 hand-placed slots are not a plain grid, so the grid helper is not used.
    @Mixin(value = AlicepackGUIMenu.class, remap = false)
    @LootrConvert
    @IfModLoaded({"apocalypsenow", "lootr"})
    static abstract class AlicepackGUIMenuMixin extends AbstractContainerMenu implements IMCreatorMenu {
        @Shadow
        @Final
        private Map<Integer, Slot> customSlots;

        protected AlicepackGUIMenuMixin(MenuType<?> menuType, int id) {
            super(menuType, id);
        }

        @Override
        public void jalrilor$reInitPlayerInventory(Inventory inv) {
            // These player-inventory numbers belong to this menu alone. Other menus pass 8, 119,
            // 177 or 23, 130, 188 or 7, 129, 187, or leave the default in place.
            jalrilor$reInitPlayerInventory(inv, 35, 156, 214);
        }

        @Override
        public void jalrilor$reInitSlots(Container container) {
            // Slots are created in container-index order, 0 to 82, and each result of m_38897_ is
            // stored under the same key. The map key therefore always equals the slot's container
            // index. Indices 0 to 62 form seven rows of nine, with x stepping by 18 from 34 to 178
            // and y rising from 132 up to 24.
            customSlots.put(0, this.m_38897_(new Slot(container, 0, 34, 132)));
            customSlots.put(1, this.m_38897_(new Slot(container, 1, 52, 132)));
            customSlots.put(2, this.m_38897_(new Slot(container, 2, 70, 132)));
            customSlots.put(3, this.m_38897_(new Slot(container, 3, 88, 132)));
            customSlots.put(4, this.m_38897_(new Slot(container, 4, 106, 132)));
            customSlots.put(5, this.m_38897_(new Slot(container, 5, 124, 132)));
            customSlots.put(6, this.m_38897_(new Slot(container, 6, 142, 132)));
            customSlots.put(7, this.m_38897_(new Slot(container, 7, 160, 132)));
            customSlots.put(8, this.m_38897_(new Slot(container, 8, 178, 132)));
            customSlots.put(9, this.m_38897_(new Slot(container, 9, 34, 114)));
            customSlots.put(10, this.m_38897_(new Slot(container, 10, 52, 114)));
            customSlots.put(11, this.m_38897_(new Slot(container, 11, 70, 114)));
            customSlots.put(12, this.m_38897_(new Slot(container, 12, 88, 114)));
            customSlots.put(13, this.m_38897_(new Slot(container, 13, 106, 114)));
            customSlots.put(14, this.m_38897_(new Slot(container, 14, 124, 114)));
            customSlots.put(15, this.m_38897_(new Slot(container, 15, 142, 114)));
            customSlots.put(16, this.m_38897_(new Slot(container, 16, 160, 114)));
            customSlots.put(17, this.m_38897_(new Slot(container, 17, 178, 114)));
            customSlots.put(18, this.m_38897_(new Slot(container, 18, 34, 96)));
            customSlots.put(19, this.m_38897_(new Slot(container, 19, 52, 96)));
            customSlots.put(20, this.m_38897_(new Slot(container, 20, 70, 96)));
            customSlots.put(21, this.m_38897_(new Slot(container, 21, 88, 96)));
            customSlots.put(22, this.m_38897_(new Slot(container, 22, 106, 96)));
            customSlots.put(23, this.m_38897_(new Slot(container, 23, 124, 96)));
            customSlots.put(24, this.m_38897_(new Slot(container, 24, 142, 96)));
            customSlots.put(25, this.m_38897_(new Slot(container, 25, 160, 96)));
            customSlots.put(26, this.m_38897_(new Slot(container, 26, 178, 96)));
            customSlots.put(27, this.m_38897_(new Slot(container, 27, 34, 78)));
            customSlots.put(28, this.m_38897_(new Slot(container, 28, 52, 78)));
            customSlots.put(29, this.m_38897_(new Slot(container, 29, 70, 78)));
            customSlots.put(30, this.m_38897_(new Slot(container, 30, 88, 78)));
            customSlots.put(31, this.m_38897_(new Slot(container, 31, 106, 78)));
            customSlots.put(32, this.m_38897_(new Slot(container, 32, 124, 78)));
            customSlots.put(33, this.m_38897_(new Slot(container, 33, 142, 78)));
            customSlots.put(34, this.m_38897_(new Slot(container, 34, 160, 78)));
            customSlots.put(35, this.m_38897_(new Slot(container, 35, 178, 78)));
            customSlots.put(36, this.m_38897_(new Slot(container, 36, 34, 60)));
            customSlots.put(37, this.m_38897_(new Slot(container, 37, 52, 60)));
            customSlots.put(38, this.m_38897_(new Slot(container, 38, 70, 60)));
            customSlots.put(39, this.m_38897_(new Slot(container, 39, 88, 60)));
            customSlots.put(40, this.m_38897_(new Slot(container, 40, 106, 60)));
            customSlots.put(41, this.m_38897_(new Slot(container, 41, 124, 60)));
            customSlots.put(42, this.m_38897_(new Slot(container, 42, 142, 60)));
            customSlots.put(43, this.m_38897_(new Slot(container, 43, 160, 60)));
            customSlots.put(44, this.m_38897_(new Slot(container, 44, 178, 60)));
            customSlots.put(45, this.m_38897_(new Slot(container, 45, 34, 42)));
            customSlots.put(46, this.m_38897_(new Slot(container, 46, 52, 42)));
            customSlots.put(47, this.m_38897_(new Slot(container, 47, 70, 42)));
            customSlots.put(48, this.m_38897_(new Slot(container, 48, 88, 42)));
            customSlots.put(49, this.m_38897_(new Slot(container, 49, 106, 42)));
            customSlots.put(50, this.m_38897_(new Slot(container, 50, 124, 42)));
            customSlots.put(51, this.m_38897_(new Slot(container, 51, 142, 42)));
            customSlots.put(52, this.m_38897_(new Slot(container, 52, 160, 42)));
            customSlots.put(53, this.m_38897_(new Slot(container, 53, 178, 42)));
            customSlots.put(54, this.m_38897_(new Slot(container, 54, 34, 24)));
            customSlots.put(55, this.m_38897_(new Slot(container, 55, 52, 24)));
            customSlots.put(56, this.m_38897_(new Slot(container, 56, 70, 24)));
            customSlots.put(57, this.m_38897_(new Slot(container, 57, 88, 24)));
            customSlots.put(58, this.m_38897_(new Slot(container, 58, 106, 24)));
            customSlots.put(59, this.m_38897_(new Slot(container, 59, 124, 24)));
            customSlots.put(60, this.m_38897_(new Slot(container, 60, 142, 24)));
            customSlots.put(61, this.m_38897_(new Slot(container, 61, 160, 24)));
            customSlots.put(62, this.m_38897_(new Slot(container, 62, 178, 24)));
            // Indices 63 to 69 form a single column at x 16, running from y 132 up to y 24, on the
            // left of the main grid.
            customSlots.put(63, this.m_38897_(new Slot(container, 63, 16, 132)));
            customSlots.put(64, this.m_38897_(new Slot(container, 64, 16, 114)));
            customSlots.put(65, this.m_38897_(new Slot(container, 65, 16, 96)));
            customSlots.put(66, this.m_38897_(new Slot(container, 66, 16, 78)));
            customSlots.put(67, this.m_38897_(new Slot(container, 67, 16, 60)));
            customSlots.put(68, this.m_38897_(new Slot(container, 68, 16, 42)));
            customSlots.put(69, this.m_38897_(new Slot(container, 69, 16, 24)));
            // Indices 70 to 76 mirror the left column at x 196, the first x past the last grid
            // column (178 + 18).
            customSlots.put(70, this.m_38897_(new Slot(container, 70, 196, 132)));
            customSlots.put(71, this.m_38897_(new Slot(container, 71, 196, 114)));
            customSlots.put(72, this.m_38897_(new Slot(container, 72, 196, 96)));
            customSlots.put(73, this.m_38897_(new Slot(container, 73, 196, 78)));
            customSlots.put(74, this.m_38897_(new Slot(container, 74, 196, 60)));
            customSlots.put(75, this.m_38897_(new Slot(container, 75, 196, 42)));
            customSlots.put(76, this.m_38897_(new Slot(container, 76, 196, 24)));
            // Indices 77 to 82 are two columns of three at x 205 and x 7, with y 168, 186 and 204.
            // These sit below the grid, level with the player-inventory rows placed by this
            // class's reInitPlayerInventory call.
            customSlots.put(77, this.m_38897_(new Slot(container, 77, 205, 168)));
            customSlots.put(78, this.m_38897_(new Slot(container, 78, 205, 186)));
            customSlots.put(79, this.m_38897_(new Slot(container, 79, 205, 204)));
            customSlots.put(80, this.m_38897_(new Slot(container, 80, 7, 168)));
            customSlots.put(81, this.m_38897_(new Slot(container, 81, 7, 186)));
            customSlots.put(82, this.m_38897_(new Slot(container, 82, 7, 204)));
        }
    }

    // The menus that pass 9, 8, 17, 27 to the grid helper share these exact arguments: Cardboard,
    // Crate, Hiddenstashplanks, Ice, Marketfridge, Marketshelves, Medicalcratebox, Militarycrate,
    // Sedex, Trash and VendingMachine. If one of these screens changes, its own call has to
    // change.
    @Mixin(value = CardboardGUIMenu.class, remap = false)
    @LootrConvert
    @IfModLoaded({"apocalypsenow", "lootr"})
    static abstract class CardboardGUIMenuMixin extends AbstractContainerMenu implements IMCreatorMenu {
        protected CardboardGUIMenuMixin(MenuType<?> menuType, int id) {
            super(menuType, id);
        }

        @Override
        public void jalrilor$reInitSlots(Container container) {
            jalrilor$reInitGridSlots(container, 9, 8, 17, 27);
        }
    }

    // The menus that pass 7, 26, 16, 21 to the grid helper share these arguments: Corpsecloth,
    // Corpsesack, Ironsafebox and Trashcan.
    @Mixin(value = CorpseclothguiMenu.class, remap = false)
    @LootrConvert
    @IfModLoaded({"apocalypsenow", "lootr"})
    static abstract class CorpseclothguiMenuMixin extends AbstractContainerMenu implements IMCreatorMenu {
        protected CorpseclothguiMenuMixin(MenuType<?> menuType, int id) {
            super(menuType, id);
        }

        @Override
        public void jalrilor$reInitSlots(Container container) {
            jalrilor$reInitGridSlots(container, 7, 26, 16, 21);
        }
    }

    @Mixin(value = CorpsesackGUIMenu.class, remap = false)
    @LootrConvert
    @IfModLoaded({"apocalypsenow", "lootr"})
    static abstract class CorpsesackGUIMenuMixin extends AbstractContainerMenu implements IMCreatorMenu {
        protected CorpsesackGUIMenuMixin(MenuType<?> menuType, int id) {
            super(menuType, id);
        }

        @Override
        public void jalrilor$reInitSlots(Container container) {
            jalrilor$reInitGridSlots(container, 7, 26, 16, 21);
        }
    }

    @Mixin(value = CrateGUIMenu.class, remap = false)
    @LootrConvert
    @IfModLoaded({"apocalypsenow", "lootr"})
    static abstract class CrateGUIMenuMixin extends AbstractContainerMenu implements IMCreatorMenu {
        protected CrateGUIMenuMixin(MenuType<?> menuType, int id) {
            super(menuType, id);
        }

        @Override
        public void jalrilor$reInitSlots(Container container) {
            jalrilor$reInitGridSlots(container, 9, 8, 17, 27);
        }
    }

    @Mixin(value = HiddenstashplanksGUIMenu.class, remap = false)
    @LootrConvert
    @IfModLoaded({"apocalypsenow", "lootr"})
    static abstract class HiddenstashplanksGUIMenuMixin extends AbstractContainerMenu implements IMCreatorMenu {
        protected HiddenstashplanksGUIMenuMixin(MenuType<?> menuType, int id) {
            super(menuType, id);
        }

        @Override
        public void jalrilor$reInitSlots(Container container) {
            jalrilor$reInitGridSlots(container, 9, 8, 17, 27);
        }
    }

    @Mixin(value = IceGUIMenu.class, remap = false)
    @LootrConvert
    @IfModLoaded({"apocalypsenow", "lootr"})
    static abstract class IceGUIMenuMixin extends AbstractContainerMenu implements IMCreatorMenu {
        protected IceGUIMenuMixin(MenuType<?> menuType, int id) {
            super(menuType, id);
        }

        @Override
        public void jalrilor$reInitSlots(Container container) {
            jalrilor$reInitGridSlots(container, 9, 8, 17, 27);
        }
    }

    // The player-inventory position here differs from every other menu, so both overrides must be
    // kept in step with this screen.
    @Mixin(value = IronlockerboxguiMenu.class, remap = false)
    @LootrConvert
    @IfModLoaded({"apocalypsenow", "lootr"})
    static abstract class IronlockerboxguiMenuMixin extends AbstractContainerMenu implements IMCreatorMenu {
        protected IronlockerboxguiMenuMixin(MenuType<?> menuType, int id) {
            super(menuType, id);
        }

        @Override
        public void jalrilor$reInitPlayerInventory(Inventory inv) {
            jalrilor$reInitPlayerInventory(inv, 8, 119, 177);
        }

        @Override
        public void jalrilor$reInitSlots(Container container) {
            jalrilor$reInitGridSlots(container, 7, 26, 17, 35);
        }
    }

    @Mixin(value = IronsafeboxGUIMenu.class, remap = false)
    @LootrConvert
    @IfModLoaded({"apocalypsenow", "lootr"})
    static abstract class IronsafeboxGUIMenuMixin extends AbstractContainerMenu implements IMCreatorMenu {
        protected IronsafeboxGUIMenuMixin(MenuType<?> menuType, int id) {
            super(menuType, id);
        }

        @Override
        public void jalrilor$reInitSlots(Container container) {
            jalrilor$reInitGridSlots(container, 7, 26, 16, 21);
        }
    }

    // The customSlots shadow is declared but unused here, because the grid helper does the slot
    // placement.
    @Mixin(value = LargeshelvesGUIMenu.class, remap = false)
    @LootrConvert
    @IfModLoaded({"apocalypsenow", "lootr"})
    static abstract class LargeshelvesGUIMenuMixin extends AbstractContainerMenu implements IMCreatorMenu {
        @Shadow @Final private Map<Integer, Slot> customSlots;

        protected LargeshelvesGUIMenuMixin(MenuType<?> menuType, int id) {
            super(menuType, id);
        }

        @Override
        public void jalrilor$reInitPlayerInventory(Inventory inv) {
            jalrilor$reInitPlayerInventory(inv, 23, 130, 188);
        }

        @Override
        public void jalrilor$reInitSlots(Container container) {
            jalrilor$reInitGridSlots(container, 11, 5, 23, 55);
        }
    }

    // The menus that pass 7, 129, 187 for the player inventory and 9, 7, 22, 45 to the grid helper
    // come as a matching pair: Magazineboxes, Mechanicstoolchest, Medicineboxes, Militarystorage
    // and Suplyshelvesbox.
    @Mixin(value = MagazineboxesGUIMenu.class, remap = false)
    @LootrConvert
    @IfModLoaded({"apocalypsenow", "lootr"})
    static abstract class MagazineboxesGUIMenuMixin extends AbstractContainerMenu implements IMCreatorMenu {
        protected MagazineboxesGUIMenuMixin(MenuType<?> menuType, int id) {
            super(menuType, id);
        }

        @Override
        public void jalrilor$reInitPlayerInventory(Inventory inv) {
            jalrilor$reInitPlayerInventory(inv, 7, 129, 187);
        }

        @Override
        public void jalrilor$reInitSlots(Container container) {
            jalrilor$reInitGridSlots(container, 9, 7, 22, 45);
        }
    }

    @Mixin(value = MarketfridgeGUIMenu.class, remap = false)
    @LootrConvert
    @IfModLoaded({"apocalypsenow", "lootr"})
    static abstract class MarketfridgeGUIMenuMixin extends AbstractContainerMenu implements IMCreatorMenu {
        protected MarketfridgeGUIMenuMixin(MenuType<?> menuType, int id) {
            super(menuType, id);
        }

        @Override
        public void jalrilor$reInitSlots(Container container) {
            jalrilor$reInitGridSlots(container, 9, 8, 17, 27);
        }
    }

    @Mixin(value = MarketshelvesGUIMenu.class, remap = false)
    @LootrConvert
    @IfModLoaded({"apocalypsenow", "lootr"})
    static abstract class MarketshelvesGUIMenuMixin extends AbstractContainerMenu implements IMCreatorMenu {
        protected MarketshelvesGUIMenuMixin(MenuType<?> menuType, int id) {
            super(menuType, id);
        }

        @Override
        public void jalrilor$reInitSlots(Container container) {
            jalrilor$reInitGridSlots(container, 9, 8, 17, 27);
        }
    }

    @Mixin(value = MechanicstoolchestguiMenu.class, remap = false)
    @LootrConvert
    @IfModLoaded({"apocalypsenow", "lootr"})
    static abstract class MechanicstoolchestguiMenuMixin extends AbstractContainerMenu implements IMCreatorMenu {
        protected MechanicstoolchestguiMenuMixin(MenuType<?> menuType, int id) {
            super(menuType, id);
        }

        @Override
        public void jalrilor$reInitPlayerInventory(Inventory inv) {
            jalrilor$reInitPlayerInventory(inv, 7, 129, 187);
        }

        @Override
        public void jalrilor$reInitSlots(Container container) {
            jalrilor$reInitGridSlots(container, 9, 7, 22, 45);
        }
    }

    @Mixin(value = MedicalcrateboxGUIMenu.class, remap = false)
    @LootrConvert
    @IfModLoaded({"apocalypsenow", "lootr"})
    static abstract class MedicalcrateboxGUIMenuMixin extends AbstractContainerMenu implements IMCreatorMenu {
        protected MedicalcrateboxGUIMenuMixin(MenuType<?> menuType, int id) {
            super(menuType, id);
        }

        @Override
        public void jalrilor$reInitSlots(Container container) {
            jalrilor$reInitGridSlots(container, 9, 8, 17, 27);
        }
    }

    // This call passes 3, 62, 22, 9. It is the only menu using these grid arguments.
    @Mixin(value = MedicalcrateGUIMenu.class, remap = false)
    @LootrConvert
    @IfModLoaded({"apocalypsenow", "lootr"})
    static abstract class MedicalcrateGUIMenuMixin extends AbstractContainerMenu implements IMCreatorMenu {
        protected MedicalcrateGUIMenuMixin(MenuType<?> menuType, int id) {
            super(menuType, id);
        }

        @Override
        public void jalrilor$reInitSlots(Container container) {
            jalrilor$reInitGridSlots(container, 3, 62, 22, 9);
        }
    }

    @Mixin(value = MedicineboxesGUIMenu.class, remap = false)
    @LootrConvert
    @IfModLoaded({"apocalypsenow", "lootr"})
    static abstract class MedicineboxesGUIMenuMixin extends AbstractContainerMenu implements IMCreatorMenu {
        protected MedicineboxesGUIMenuMixin(MenuType<?> menuType, int id) {
            super(menuType, id);
        }

        @Override
        public void jalrilor$reInitPlayerInventory(Inventory inv) {
            jalrilor$reInitPlayerInventory(inv, 7, 129, 187);
        }

        @Override
        public void jalrilor$reInitSlots(Container container) {
            jalrilor$reInitGridSlots(container, 9, 7, 22, 45);
        }
    }

    @Mixin(value = MilitarycrateGUIMenu.class, remap = false)
    @LootrConvert
    @IfModLoaded({"apocalypsenow", "lootr"})
    static abstract class MilitarycrateGUIMenuMixin extends AbstractContainerMenu implements IMCreatorMenu {
        protected MilitarycrateGUIMenuMixin(MenuType<?> menuType, int id) {
            super(menuType, id);
        }

        @Override
        public void jalrilor$reInitSlots(Container container) {
            jalrilor$reInitGridSlots(container, 9, 8, 17, 27);
        }
    }

    @Mixin(value = MilitarystorageGUIMenu.class, remap = false)
    @LootrConvert
    @IfModLoaded({"apocalypsenow", "lootr"})
    static abstract class MilitarystorageGUIMenuMixin extends AbstractContainerMenu implements IMCreatorMenu {
        protected MilitarystorageGUIMenuMixin(MenuType<?> menuType, int id) {
            super(menuType, id);
        }

        @Override
        public void jalrilor$reInitPlayerInventory(Inventory inv) {
            jalrilor$reInitPlayerInventory(inv, 7, 129, 187);
        }

        @Override
        public void jalrilor$reInitSlots(Container container) {
            jalrilor$reInitGridSlots(container, 9, 7, 22, 45);
        }
    }

    // This menu places 17 slots by hand, because its rows differ in width.
    @Mixin(value = PalletstorageguiMenu.class, remap = false)
    @LootrConvert
    @IfModLoaded({"apocalypsenow", "lootr"})
    static abstract class PalletstorageguiMenuMixin extends AbstractContainerMenu implements IMCreatorMenu {
        @Shadow @Final private Map<Integer, Slot> customSlots;

        protected PalletstorageguiMenuMixin(MenuType<?> menuType, int id) {
            super(menuType, id);
        }

        @Override
        public void jalrilor$reInitSlots(Container container) {
            // The layout is 5 + 5 + 7 slots, 17 in total, so the container must have at least 17
            // slots. The third row is wider than the first two. It starts one step (18) further
            // left, at x 25, and ends one step further right, at x 133.
            customSlots.put(0, this.m_38897_(new Slot(container, 0, 43, 17)));
            customSlots.put(1, this.m_38897_(new Slot(container, 1, 61, 17)));
            customSlots.put(2, this.m_38897_(new Slot(container, 2, 79, 17)));
            customSlots.put(3, this.m_38897_(new Slot(container, 3, 97, 17)));
            customSlots.put(4, this.m_38897_(new Slot(container, 4, 115, 17)));
            customSlots.put(5, this.m_38897_(new Slot(container, 5, 43, 35)));
            customSlots.put(6, this.m_38897_(new Slot(container, 6, 61, 35)));
            customSlots.put(7, this.m_38897_(new Slot(container, 7, 79, 35)));
            customSlots.put(8, this.m_38897_(new Slot(container, 8, 97, 35)));
            customSlots.put(9, this.m_38897_(new Slot(container, 9, 115, 35)));
            customSlots.put(10, this.m_38897_(new Slot(container, 10, 25, 53)));
            customSlots.put(11, this.m_38897_(new Slot(container, 11, 43, 53)));
            customSlots.put(12, this.m_38897_(new Slot(container, 12, 61, 53)));
            customSlots.put(13, this.m_38897_(new Slot(container, 13, 79, 53)));
            customSlots.put(14, this.m_38897_(new Slot(container, 14, 97, 53)));
            customSlots.put(15, this.m_38897_(new Slot(container, 15, 115, 53)));
            customSlots.put(16, this.m_38897_(new Slot(container, 16, 133, 53)));
        }
    }

    @Mixin(value = SedexGUIMenu.class, remap = false)
    @LootrConvert
    @IfModLoaded({"apocalypsenow", "lootr"})
    static abstract class SedexGUIMenuMixin extends AbstractContainerMenu implements IMCreatorMenu {
        protected SedexGUIMenuMixin(MenuType<?> menuType, int id) {
            super(menuType, id);
        }

        @Override
        public void jalrilor$reInitSlots(Container container) {
            jalrilor$reInitGridSlots(container, 9, 8, 17, 27);
        }
    }

    @Mixin(value = SuplyshelvesboxGUIMenu.class, remap = false)
    @LootrConvert
    @IfModLoaded({"apocalypsenow", "lootr"})
    static abstract class SuplyshelvesboxGUIMenuMixin extends AbstractContainerMenu implements IMCreatorMenu {
        protected SuplyshelvesboxGUIMenuMixin(MenuType<?> menuType, int id) {
            super(menuType, id);
        }

        @Override
        public void jalrilor$reInitPlayerInventory(Inventory inv) {
            jalrilor$reInitPlayerInventory(inv, 7, 129, 187);
        }

        @Override
        public void jalrilor$reInitSlots(Container container) {
            jalrilor$reInitGridSlots(container, 9, 7, 22, 45);
        }
    }

    // This menu places 45 slots by hand, because the screen order does not follow the index order.
    // Its player-inventory arguments match the 7, 129, 187 group.
    @Mixin(value = SuplyshelvesGUIMenu.class, remap = false)
    @LootrConvert
    @IfModLoaded({"apocalypsenow", "lootr"})
    static abstract class SuplyshelvesGUIMenuMixin extends AbstractContainerMenu implements IMCreatorMenu {
        @Shadow @Final private Map<Integer, Slot> customSlots;

        protected SuplyshelvesGUIMenuMixin(MenuType<?> menuType, int id) {
            super(menuType, id);
        }

        @Override
        public void jalrilor$reInitPlayerInventory(Inventory inv) {
            jalrilor$reInitPlayerInventory(inv, 7, 129, 187);
        }

        @Override
        public void jalrilor$reInitSlots(Container container) {
            // Indices are not laid out left to right. In each row of five, the first index goes to
            // x 132 and the rest fill x 60 to 114. In the second row, indices 6 and 9 are also
            // swapped. The key must stay equal to the container index even where the screen
            // position jumps, so change the coordinates, not the keys.
            customSlots.put(0, this.m_38897_(new Slot(container, 0, 132, 12)));
            customSlots.put(1, this.m_38897_(new Slot(container, 1, 60, 12)));
            customSlots.put(2, this.m_38897_(new Slot(container, 2, 78, 12)));
            customSlots.put(3, this.m_38897_(new Slot(container, 3, 96, 12)));
            customSlots.put(4, this.m_38897_(new Slot(container, 4, 114, 12)));
            customSlots.put(5, this.m_38897_(new Slot(container, 5, 132, 30)));
            customSlots.put(6, this.m_38897_(new Slot(container, 6, 114, 30)));
            customSlots.put(7, this.m_38897_(new Slot(container, 7, 78, 30)));
            customSlots.put(8, this.m_38897_(new Slot(container, 8, 96, 30)));
            customSlots.put(9, this.m_38897_(new Slot(container, 9, 60, 30)));
            customSlots.put(10, this.m_38897_(new Slot(container, 10, 132, 48)));
            customSlots.put(11, this.m_38897_(new Slot(container, 11, 60, 48)));
            customSlots.put(12, this.m_38897_(new Slot(container, 12, 78, 48)));
            customSlots.put(13, this.m_38897_(new Slot(container, 13, 96, 48)));
            customSlots.put(14, this.m_38897_(new Slot(container, 14, 114, 48)));
            customSlots.put(15, this.m_38897_(new Slot(container, 15, 132, 66)));
            customSlots.put(16, this.m_38897_(new Slot(container, 16, 60, 66)));
            customSlots.put(17, this.m_38897_(new Slot(container, 17, 78, 66)));
            customSlots.put(18, this.m_38897_(new Slot(container, 18, 96, 66)));
            customSlots.put(19, this.m_38897_(new Slot(container, 19, 114, 66)));
            customSlots.put(20, this.m_38897_(new Slot(container, 20, 132, 84)));
            customSlots.put(21, this.m_38897_(new Slot(container, 21, 60, 84)));
            customSlots.put(22, this.m_38897_(new Slot(container, 22, 78, 84)));
            customSlots.put(23, this.m_38897_(new Slot(container, 23, 96, 84)));
            customSlots.put(24, this.m_38897_(new Slot(container, 24, 114, 84)));
            customSlots.put(25, this.m_38897_(new Slot(container, 25, 132, 102)));
            customSlots.put(26, this.m_38897_(new Slot(container, 26, 60, 102)));
            customSlots.put(27, this.m_38897_(new Slot(container, 27, 78, 102)));
            customSlots.put(28, this.m_38897_(new Slot(container, 28, 96, 102)));
            customSlots.put(29, this.m_38897_(new Slot(container, 29, 114, 102)));
            // Indices 30 to 35 fill the column at x 150 from the bottom (y 102) to the top (y 12),
            // the reverse of the row order above.
            customSlots.put(30, this.m_38897_(new Slot(container, 30, 150, 102)));
            customSlots.put(31, this.m_38897_(new Slot(container, 31, 150, 84)));
            customSlots.put(32, this.m_38897_(new Slot(container, 32, 150, 66)));
            customSlots.put(33, this.m_38897_(new Slot(container, 33, 150, 48)));
            customSlots.put(34, this.m_38897_(new Slot(container, 34, 150, 30)));
            customSlots.put(35, this.m_38897_(new Slot(container, 35, 150, 12)));
            // Indices 36 to 44 fill a 3x3 block to the left, at x 42, 24 and 6. Each row runs
            // right to left, and the rows go from y 102 up to y 66.
            customSlots.put(36, this.m_38897_(new Slot(container, 36, 42, 102)));
            customSlots.put(37, this.m_38897_(new Slot(container, 37, 24, 102)));
            customSlots.put(38, this.m_38897_(new Slot(container, 38, 6, 102)));
            customSlots.put(39, this.m_38897_(new Slot(container, 39, 42, 84)));
            customSlots.put(40, this.m_38897_(new Slot(container, 40, 24, 84)));
            customSlots.put(41, this.m_38897_(new Slot(container, 41, 6, 84)));
            customSlots.put(42, this.m_38897_(new Slot(container, 42, 42, 66)));
            customSlots.put(43, this.m_38897_(new Slot(container, 43, 24, 66)));
            customSlots.put(44, this.m_38897_(new Slot(container, 44, 6, 66)));
        }
    }

    @Mixin(value = TrashcanguiMenu.class, remap = false)
    @LootrConvert
    @IfModLoaded({"apocalypsenow", "lootr"})
    static abstract class TrashcanguiMenuMixin extends AbstractContainerMenu implements IMCreatorMenu {
        protected TrashcanguiMenuMixin(MenuType<?> menuType, int id) {
            super(menuType, id);
        }

        @Override
        public void jalrilor$reInitSlots(Container container) {
            jalrilor$reInitGridSlots(container, 7, 26, 16, 21);
        }
    }

    @Mixin(value = TrashGUIMenu.class, remap = false)
    @LootrConvert
    @IfModLoaded({"apocalypsenow", "lootr"})
    static abstract class TrashGUIMenuMixin extends AbstractContainerMenu implements IMCreatorMenu {
        protected TrashGUIMenuMixin(MenuType<?> menuType, int id) {
            super(menuType, id);
        }

        @Override
        public void jalrilor$reInitSlots(Container container) {
            jalrilor$reInitGridSlots(container, 9, 8, 17, 27);
        }
    }

    @Mixin(value = VendingMachineGUIMenu.class, remap = false)
    @LootrConvert
    @IfModLoaded({"apocalypsenow", "lootr"})
    static abstract class VendingMachineGUIMenuMixin extends AbstractContainerMenu implements IMCreatorMenu {
        protected VendingMachineGUIMenuMixin(MenuType<?> menuType, int id) {
            super(menuType, id);
        }

        @Override
        public void jalrilor$reInitSlots(Container container) {
            jalrilor$reInitGridSlots(container, 9, 8, 17, 27);
        }
    }

    // This call passes 5, 43, 17, 15. It is the only menu using these grid arguments.
    @Mixin(value = WashingmachineGUIMenu.class, remap = false)
    @LootrConvert
    @IfModLoaded({"apocalypsenow", "lootr"})
    static abstract class WashingmachineGUIMenuMixin extends AbstractContainerMenu implements IMCreatorMenu {
        protected WashingmachineGUIMenuMixin(MenuType<?> menuType, int id) {
            super(menuType, id);
        }

        @Override
        public void jalrilor$reInitSlots(Container container) {
            jalrilor$reInitGridSlots(container, 5, 43, 17, 15);
        }
    }
}
