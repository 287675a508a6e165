/*
 * An InfoType for planes, adding no fields or behavior.
 */
package com.dalmeren.common.driveables;

import com.dalmeren.common.types.InfoType;

public class PlaneType extends InfoType
{
}
