package app.config2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import a0.v.c.Intrinsics;
import a0.v.c.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;

/**
 * Function reference to AppConfig.findChannelSelectorConfig bound to one AppConfig. The owner,
 * name and signature describe that target to Kotlin reflection.
 */
public final class ChannelSelectorFinder extends FunctionReference implements Function1 {
    @Override
    public ChannelSelectorConfig invoke(Object p1) {
        if (p1 == null) {
            Intrinsics.throwParameterIsNullException("p1");
            throw null;
        }

        // The argument must be a String, or the cast throws.
        return ((AppConfig)this.receiver).findChannelSelectorConfig((String) p1);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        KClass ownerClass = Reflection.getOrCreateKotlinClass(AppConfig.class);
        return ownerClass;
    }

    @Override
    public final String getName() {
        return "findChannelSelectorConfig";
    }

    @Override
    public final String getSignature() {
        return "findChannelSelectorConfig(Ljava/lang/String;)Lcom/renmetix/androidcore/engine/config/ChannelSelectorConfig;";
    }

    public ChannelSelectorFinder(AppConfig config) {
        // Arity 1, with the config as the bound receiver.
        super(1, config);
    }
}
