/*
 * Lets one object hand another Communicator to it to keep.
 */
package org.unam.matem;

public interface Communicator {
	void addCommunicator(Communicator c);
}
