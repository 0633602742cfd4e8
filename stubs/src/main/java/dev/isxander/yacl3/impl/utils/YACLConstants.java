// Stand-in for YetAnotherConfigLib: only what jalrilor uses.
package dev.isxander.yacl3.impl.utils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class YACLConstants {
    public static final Logger LOGGER = LoggerFactory.getLogger("YetAnotherConfigLib");
}
