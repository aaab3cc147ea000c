// Stand-in Mixin service bootstrap: names the agent's service, nothing to set up.
package standin.agent;

import org.spongepowered.asm.service.IMixinServiceBootstrap;

public final class AgentBootstrap implements IMixinServiceBootstrap {
    @Override public String getName() { return "StandinAgent"; }
    @Override public String getServiceClassName() { return "standin.agent.AgentMixinService"; }
    @Override public void bootstrap() {}
}
