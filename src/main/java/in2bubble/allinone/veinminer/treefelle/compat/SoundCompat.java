package in2bubble.allinone.veinminer.treefelle.compat;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;

/** Vanilla sounds are registry holders on this game version; playSound takes the event itself. */
public final class SoundCompat {
    private SoundCompat() {
    }

    public static SoundEvent value(final Holder<SoundEvent> sound) {
        return sound.value();
    }
}
