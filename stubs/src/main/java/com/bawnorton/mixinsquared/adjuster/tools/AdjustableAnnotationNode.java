// Stand-in for MixinSquared: only what jalrilor uses.
package com.bawnorton.mixinsquared.adjuster.tools;

import org.objectweb.asm.tree.AnnotationNode;

public class AdjustableAnnotationNode extends AnnotationNode {
    public AdjustableAnnotationNode(String descriptor) {
        super(descriptor);
    }
}
