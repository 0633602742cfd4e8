// Stand-in for MixinSquared: only what jalrilor uses.
package com.bawnorton.mixinsquared.api;

import java.util.List;

import com.bawnorton.mixinsquared.adjuster.tools.AdjustableAnnotationNode;
import org.objectweb.asm.tree.MethodNode;

public interface MixinAnnotationAdjuster {
    AdjustableAnnotationNode adjust(List<String> targetClassNames, String mixinClassName, MethodNode handlerNode, AdjustableAnnotationNode annotationNode);
}
