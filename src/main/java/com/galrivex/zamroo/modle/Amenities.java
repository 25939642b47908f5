package com.galrivex.zamroo.modle;

import com.galrivex.zamroo.sell.entity.Accessories;

/**
 * One amenity of a property. The real-estate forms keep amenities as Accessories (a name that can
 * be selected), so this reuses that type.
 */
public class Amenities extends Accessories {

}
