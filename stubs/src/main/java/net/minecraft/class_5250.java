// Stand-in for Minecraft's MutableText, literal text with formattings.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561
{
    private final String text;
    private final List<class_124> formattings = new ArrayList<>();

    class_5250(String text) { this.text = text; }

    /**
     * Only collects the formattings, where Minecraft merges them into the text's style.
     */
    public class_5250 method_27695(class_124... formattings)
    {
        this.formattings.addAll(List.of(formattings));
        return this;
    }

    @Override
    public String getString() { return this.text; }

    @Override
    public String toString() { return this.formattings + this.text; }
}
