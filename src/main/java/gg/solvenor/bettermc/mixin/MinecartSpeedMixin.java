package gg.solvenor.bettermc.mixin;

import gg.solvenor.bettermc.block.RailSpeeds;

import net.minecraft.class_1688;
import net.minecraft.class_1696;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3481;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Lets the rail a cart rides on override the cart's maximum speed via {@link RailSpeeds}. */
@Mixin({class_1688.class, class_1696.class})
public abstract class MinecartSpeedMixin {

    // The injection runs at HEAD and cancels only when a custom rail speed applies, so the vanilla
    // calculation still runs for plain rails or no rail.
    @Inject(method = "method_7504", at = @At("HEAD"), cancellable = true)
    private void bettermc$railSpeed(CallbackInfoReturnable<Double> cir) {
        class_1688 self = (class_1688)(Object)this;
        class_2338 pos = self.method_24515();
        class_2680 state = self.method_37908().method_8320(pos);
        // Use the rail at the cart's position, or the one just below it; otherwise keep the default speed.
        if (!state.method_26164(class_3481.field_15463)) {
            state = self.method_37908().method_8320(pos.method_10074());
            if (!state.method_26164(class_3481.field_15463)) return;
        }
        // A value of zero or below from RailSpeeds means no override and falls through to the
        // default.
        double max = RailSpeeds.forState(state);
        if (max > 0) cir.setReturnValue(max);
    }
}
