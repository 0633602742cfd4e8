// Stand-in for Armor Set Bonus: only what jalrilor uses.
package uk.co.dotcode.asb.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the hand slots; the mod's sets also hold armour pieces.
 */
public class ArmorSet {
    public static final List<ArmorSet> SETS = new ArrayList<>();
    public SetPiece mainHand;
    public SetPiece offHand;

    public boolean isPartOfSet(String itemKey) {
        return mainHand != null && mainHand.item.equals(itemKey) || offHand != null && offHand.item.equals(itemKey);
    }
}
