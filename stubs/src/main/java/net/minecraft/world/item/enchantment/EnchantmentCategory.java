// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;

public enum EnchantmentCategory {
    // Armour slots and swords are not stood in; the bodies before WEAPON keep it EnchantmentCategory$6.
    ARMOR {
        @Override
        public boolean canEnchant(Item item) {
            return item instanceof ArmorItem;
        }
    },
    ARMOR_FEET {
        @Override
        public boolean canEnchant(Item item) {
            return false;
        }
    },
    ARMOR_LEGS {
        @Override
        public boolean canEnchant(Item item) {
            return false;
        }
    },
    ARMOR_CHEST {
        @Override
        public boolean canEnchant(Item item) {
            return false;
        }
    },
    ARMOR_HEAD {
        @Override
        public boolean canEnchant(Item item) {
            return false;
        }
    },
    WEAPON {
        @Override
        public boolean canEnchant(Item item) {
            return false;
        }
    },
    DIGGER {
        @Override
        public boolean canEnchant(Item item) {
            return item instanceof DiggerItem;
        }
    };

    /**
     * Only these seven categories exist; Minecraft has more, such as BREAKABLE, BOW and
     * VANISHABLE, so valueOf throws for those names.
     */
    public abstract boolean canEnchant(Item item);
}
