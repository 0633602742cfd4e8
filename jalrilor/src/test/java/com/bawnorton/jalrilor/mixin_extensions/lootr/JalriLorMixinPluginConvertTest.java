/*
 * Inherits every JalriLorMixinPluginTest case, so they run again from the lootr package.
 */
package com.bawnorton.jalrilor.mixin_extensions.lootr;

import com.bawnorton.jalrilor.mixin_extensions.JalriLorMixinPluginTest;

class JalriLorMixinPluginConvertTest extends JalriLorMixinPluginTest {
}
