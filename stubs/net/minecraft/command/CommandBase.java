// Stands in for Minecraft's command base.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.util.BlockPos;

public abstract class CommandBase
{
    public abstract String func_71517_b();
    public abstract String func_71518_a(ICommandSender sender);
    public abstract void func_71515_b(ICommandSender sender, String[] args) throws CommandException;
    public int func_82362_a() { return 4; }
    public List<String> func_180525_a(ICommandSender sender, String[] args, BlockPos pos) { return null; }

    public static double func_175756_a(String value, double min, double max) throws CommandException
    {
        double number;
        try {
            number = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            // These messages are plain English, where Minecraft's parseDouble throws number errors
            // keyed for translation.
            throw new CommandException("Not a number: %s", value);
        }
        // Plain comparisons let NaN through; callers that care reject it themselves.
        if (number < min || number > max) throw new CommandException("%s is out of %s to %s.", value, min, max);
        return number;
    }

    public static List<String> func_71530_a(String[] args, String... options)
    {
        String typed = args[args.length - 1].toLowerCase(Locale.ROOT);
        List<String> matches = new ArrayList<>();
        for (String option : options) {
            if (option.toLowerCase(Locale.ROOT).startsWith(typed)) matches.add(option);
        }
        return matches;
    }
}
