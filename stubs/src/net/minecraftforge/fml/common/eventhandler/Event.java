// Stand-in (stubs/) for Forge 1.12.2: the base of every event posted on an EventBus.
package net.minecraftforge.fml.common.eventhandler;

public class Event {
    public enum Result { DENY, DEFAULT, ALLOW }

    private boolean canceled;
    private Result result = Result.DEFAULT;

    public boolean isCancelable() { return true; }
    public boolean isCanceled() { return canceled; }
    public void setCanceled(boolean cancel) { canceled = cancel; }
    public boolean hasResult() { return true; }
    public Result getResult() { return result; }
    public void setResult(Result value) { result = value; }
}
