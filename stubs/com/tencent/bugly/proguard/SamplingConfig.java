/* Stand-in for Bugly Pro internals (com.tencent.bugly.proguard), not served: only what the project's proguard files call. */
package com.tencent.bugly.proguard;

public class SamplingConfig extends PluginConfig {
    private final double sampleRatio;

    public SamplingConfig(double sampleRatio) {
        this.sampleRatio = sampleRatio;
    }

    public double getSampleRatio() {
        return sampleRatio;
    }
}
