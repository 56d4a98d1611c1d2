/*
 * Maps each AddOnProductType ordinal to a fixed case number, bugCleaning 1, extraFoam 2, unknown
 * 3, leaving other ordinals 0. Each store sits in its own try, so a constant absent at runtime is
 * skipped instead of failing class initialisation.
 */
package app.zenrolio;

import torsaria.flowcomponents.station.wash.WashProduct;

public abstract class ZenroLioSwitchMap {
    public static final int[] $SwitchMap$torsaria$flowcomponents$station$wash$WashProduct$AddOnProduct$AddOnProductType;

    static {
        int[] iArr = new int[WashProduct.AddOnProduct.AddOnProductType.values().length];
        try {
            iArr[WashProduct.AddOnProduct.AddOnProductType.bugCleaning.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[WashProduct.AddOnProduct.AddOnProductType.extraFoam.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[WashProduct.AddOnProduct.AddOnProductType.unknown.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$torsaria$flowcomponents$station$wash$WashProduct$AddOnProduct$AddOnProductType = iArr;
    }
}
