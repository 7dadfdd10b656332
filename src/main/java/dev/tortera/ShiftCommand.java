/*
 * Client chat command that reads or edits the shared TorteRa state. Each valid subcommand changes
 * fields directly, persists them through save, and then echoes the resulting configuration. Status
 * and a bare invocation also print the diagnostic. Numeric subcommands take exactly one value and
 * the others take none, and any other shape throws the usage text.
 */
package dev.tortera;

import java.util.List;
import java.util.Locale;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.util.BlockPos;
import net.minecraft.util.ChatComponentText;

public final class ShiftCommand extends CommandBase
{
    @Override public String func_71517_b() { return "tortera"; }
    /**
     * Permission level 0, so the command is not gated behind operator levels.
     */
    @Override public int func_82362_a() { return 0; }
    @Override public String func_71518_a(ICommandSender sender) { return "/tortera [on|off|toggle|depth <0-5>|height <-3.38-5>|speed <0.05-1.0>|thirdperson|reset|reload|status]"; }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) throws CommandException
    {
        TorteRa.TorteRaState state = TorteRa.STATE;
        if (args.length > 0) {
            String action = args[0].toLowerCase(Locale.ROOT);
            // The arity check runs before the switch, so inputs such as "on x" or a bare "depth"
            // fail with the usage text instead of reaching a case.
            boolean numeric = action.equals("height") || action.equals("depth") || action.equals("speed");
            if (args.length != (numeric ? 2 : 1)) throw new WrongUsageException(func_71518_a(sender));
            switch (action) {
                case "on": state.enabled = true; break;
                case "off": state.enabled = false; break;
                case "toggle": state.enabled = !state.enabled; break;
                case "height": state.crouchHeight = finite(args[1], -3.38D, 5.0D); break;
                // Depth is measured below the standing 1.62 eye height: depth 0.4 stores 1.62 -
                // 0.4 = 1.22, the default, and depth 5 stores -3.38, which matches the lower bound
                // of height.
                case "depth": state.crouchHeight = 1.62F - finite(args[1], 0.0D, 5.0D); break;
                case "speed": state.speed = finite(args[1], 0.05D, 1.0D); break;
                case "thirdperson": state.thirdPerson = !state.thirdPerson; break;
                case "reset":
                    state.enabled = true;
                    state.crouchHeight = TorteRa.DEFAULT_HEIGHT;
                    state.speed = TorteRa.DEFAULT_SPEED;
                    state.thirdPerson = true;
                    break;
                // Reload re-reads the file, which also writes it back and clears tracking, so the
                // save below rewrites the same values.
                case "reload": state.load(); break;
                case "status":
                    sender.func_145747_a(new ChatComponentText(configuration(state)));
                    sender.func_145747_a(new ChatComponentText(state.diagnostic()));
                    // Status returns early, so it neither saves nor prints the configuration a
                    // second time.
                    return;
                default: throw new WrongUsageException(func_71518_a(sender));
            }
            // Only reached after a mutating case, because unknown actions throw before this point.
            state.save();
        }
        sender.func_145747_a(new ChatComponentText(configuration(state)));
        if (args.length == 0) {
            sender.func_145747_a(new ChatComponentText(state.diagnostic()));
            sender.func_145747_a(new ChatComponentText(func_71518_a(sender)));
        }
    }

    private String configuration(TorteRa.TorteRaState state)
    {
        // The depth column is derived the same way as the depth subcommand, as 1.62 minus the
        // stored height.
        return String.format(Locale.ROOT, "TorteRa: %s | depth %.4f | eye height %s | speed %s | third person %s",
            state.enabled ? "ON" : "OFF", 1.62F - state.crouchHeight, Float.toString(state.crouchHeight), Float.toString(state.speed), state.thirdPerson ? "ON" : "OFF");
    }

    /** Parses a bounded number and rejects NaN and infinite values. */
    private float finite(String value, double min, double max) throws CommandException
    {
        double number = func_175756_a(value, min, max);
        if (Double.isNaN(number) || Double.isInfinite(number)) throw new CommandException("Expected a finite number.");
        // Narrowing to float is harmless here because every bound passed in fits the float range.
        return (float) number;
    }

    @Override
    public List<String> func_180525_a(ICommandSender sender, String[] args, BlockPos pos) {
        // Only the first argument gets subcommand suggestions.
        return args.length == 1 ? func_71530_a(args, "on", "off", "toggle", "depth", "height", "speed", "thirdperson", "reset", "reload", "status") : null;
    }
}
