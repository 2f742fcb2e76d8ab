// Stand-in for the Fabric loader's mixin bootstrap: a Java agent that weaves every mod's mixins.
package standin.agent;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinAgent {
    private static final String[] SKIPPED = {"java/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
            "org/objectweb/", "com/google/", "standin/agent/"};

    private MixinAgent() {
    }

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        MixinBootstrap.init();
        // The side is always CLIENT here, where the Fabric loader sets it from the environment it
        // launches in.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (String config : ModJsons.mixinConfigs()) {
            Mixins.addConfiguration(config);
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = (IMixinTransformer) StandinMixinService.factory.createTransformer();
        // Weaving runs as a Java agent transformer over classes any non-bootstrap loader defines,
        // where the Fabric loader weaves inside its own Knot class loader.
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined,
                    ProtectionDomain domain, byte[] bytes) {
                if (loader == null || className == null || redefined != null) {
                    return null;
                }
                for (String prefix : SKIPPED) {
                    if (className.startsWith(prefix)) {
                        return null;
                    }
                }
                String name = className.replace('/', '.');
                byte[] woven;
                try {
                    woven = transformer.transformClassBytes(name, name, bytes);
                } catch (Throwable e) {
                    // The JVM drops what a transformer throws and loads the class unwoven: stop the game instead.
                    e.printStackTrace();
                    Runtime.getRuntime().halt(1);
                    return null;
                }
                return woven == bytes ? null : woven;
            }
        });
    }
}
