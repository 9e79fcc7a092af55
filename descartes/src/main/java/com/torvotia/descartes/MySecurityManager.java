package com.torvotia.descartes;

import java.security.Permission;
import java.util.Vector;

// passes the permissions that an added one implies, asks the wrapped manager for any other
public class MySecurityManager extends SecurityManager {
	private SecurityManager SM;
	private Vector<Permission> added = new Vector<Permission>();

	public MySecurityManager(SecurityManager SM) {
		this.SM = SM;
	}

	public void addPermissions(Permission[] P) {
		for (Permission p : P) added.add(p);
	}

	public void checkPermission(Permission perm) {
		for (Permission p : added) if (p.implies(perm)) return;
		SM.checkPermission(perm);
	}
}
