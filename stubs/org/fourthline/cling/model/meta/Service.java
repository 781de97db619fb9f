// Stand-in for Cling's Service<D, S>: used as a type only.
package org.fourthline.cling.model.meta;

public abstract class Service<D, S> {
}
