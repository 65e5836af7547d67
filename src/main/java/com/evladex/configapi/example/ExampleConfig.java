/*
 * Defines four values at the top level and one inside the General category, keeping each returned
 * handle in a static field that the tests read. A comment or translation call applies to the next
 * define or push. The push and pop pair places ExampleEnumValue under General. The defaults are
 * true, Hello, 5, [apple, banana] and FIRST, and the screen tests expect them after each reset.
 */
package com.evladex.configapi.example;

import com.evladex.configapi.config.ConfigBuilder;
import com.evladex.configapi.config.ConfigValueTypes;
import com.evladex.configapi.config.IConfigurator;

import java.util.List;

/**
 * Example config registered as COMMON: one value of each plain kind, a translated value and a
 * translated category.
 */
public class ExampleConfig implements IConfigurator {
    public static ConfigValueTypes.BooleanValue ExampleBoolean;
    public static ConfigValueTypes.StringValue ExampleString;
    public static ConfigValueTypes.NumberValue<Integer> ExampleInteger;
    public static ConfigValueTypes.ListValue ExampleList;
    public static ConfigValueTypes.EnumValue<ExampleEnum> ExampleEnumValue;

    public enum ExampleEnum {
        FIRST, SECOND, THIRD
    }

    @Override
    public void configure(ConfigBuilder builder) {
        builder.comment("An example boolean");
        builder.translation("configapi.config.example_boolean");
        ExampleBoolean = builder.define("ExampleBoolean", true);

        builder.comment("An example string");
        ExampleString = builder.define("ExampleString", "Hello");

        builder.comment("An example whole number");
        // Default 5 with a range of 0 to 10; the screen tests find this entry by searching the
        // comment text "whole number".
        ExampleInteger = builder.defineInRange("ExampleInteger", 5, 0, 10);

        builder.comment("An example list, items separated by commas");
        ExampleList = builder.defineList("ExampleList", List.of("apple", "banana"));

        builder.comment("Values grouped in a category");
        // This translation key labels the category pushed next, not a value.
        builder.translation("configapi.config.example_category");
        builder.push("General");

        builder.comment("An example enum", "Requires World Restart");
        ExampleEnumValue = builder.defineEnum("ExampleEnumValue", ExampleEnum.FIRST);

        // Closes General, so any define added after this line lands at the top level again.
        builder.pop();
    }
}
