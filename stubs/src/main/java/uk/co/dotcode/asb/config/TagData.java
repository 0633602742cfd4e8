// Stand-in for Armor Set Bonus: only what jalrilor uses.
package uk.co.dotcode.asb.config;

import java.util.List;

public class TagData {
    public List<String> tags;

    public TagData(List<String> tags) {
        this.tags = tags;
    }
}
