/*
 * Configures Robolectric's class loader for each test method, starting from the default
 * configuration and changing one rule.
 */
package com.tortator.lovestories

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * Robolectric with the JDK's javax.xml: the Android SAX parser behind javax.xml.parsers needs the
 * device's native Expat library, which the host lacks. Used by the launcher and the tests.
 */
class RobolectricHost(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    /**
     * Classes under javax.xml. are left to the host's class loader instead of being loaded inside
     * Robolectric's sandbox.
     */
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquirePackage("javax.xml.").build()
}
