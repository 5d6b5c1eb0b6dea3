/*
 * Recycles Pencil objects, creating one with the no-argument constructor whenever none is free.
 */
package com.zalnelin.crayondash.tools;

import com.badlogic.gdx.utils.Pool;
import com.zalnelin.crayondash.objects.Pencil;

public class PencilPool extends Pool<Pencil>{
	@Override
	protected Pencil newObject() {
		return new Pencil();
	}
}
