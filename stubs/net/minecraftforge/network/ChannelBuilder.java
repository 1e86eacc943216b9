// Stand-in for Forge.
package net.minecraftforge.network;

import net.minecraft.resources.Identifier;

public record ChannelBuilder(Identifier name) {
    public static ChannelBuilder named(final Identifier name) { return new ChannelBuilder(name); }
    /**
     * Both settings are ignored here; in Forge they decide which remote sides may connect: a side
     * must match the version, unless the channel is optional and that side lacks it.
     */
    public ChannelBuilder networkProtocolVersion(final int version) { return this; }
    public ChannelBuilder optional() { return this; }
    public SimpleChannel simpleChannel() { return new SimpleChannel(name); }
}
