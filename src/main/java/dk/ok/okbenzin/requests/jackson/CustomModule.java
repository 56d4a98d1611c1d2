/*
 * Jackson module that plugs the comma-decimal Double deserializer into any mapper that registers
 * it.
 */
package dk.ok.okbenzin.requests.jackson;

import com.fasterxml.jackson.databind.module.SimpleModule;

public class CustomModule extends SimpleModule
{
    public CustomModule()
    {
        this.addDeserializer(Double.class, new DoubleDeserializer());
    }
}
