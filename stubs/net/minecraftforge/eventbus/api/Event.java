// Stand-in for Forge.
package net.minecraftforge.eventbus.api;

import net.minecraftforge.common.util.Result;

public abstract class Event {
    private Result result = Result.DEFAULT;

    public Result getResult() { return result; }
    public void setResult(final Result result) { this.result = result; }
}
