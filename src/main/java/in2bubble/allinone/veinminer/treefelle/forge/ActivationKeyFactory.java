/*
 * Builds the chain activation key mapping. It has no default key and sits in the mod's own options
 * category.
 */
package in2bubble.allinone.veinminer.treefelle.forge;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

final class ActivationKeyFactory {
    /**
     * The category is registered once, when the class loads, and is shared by every mapping create
     * returns.
     */
    private static final KeyMapping.Category CATEGORY = KeyMapping.Category.register(
            Identifier.fromNamespaceAndPath(
                    "all-in-one-veinminer",
                    "options"));

    private ActivationKeyFactory() {
    }

    static KeyMapping create() {
        return new KeyMapping(
                "key.all-in-one-veinminer.chain_activation",
                InputConstants.UNKNOWN.getValue(),
                CATEGORY);
    }
}
