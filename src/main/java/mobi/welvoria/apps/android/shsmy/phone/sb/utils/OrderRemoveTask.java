package mobi.welvoria.apps.android.shsmy.phone.sb.utils;

/**
 * After a cancel succeeded, drops the cancelled order from the list of created orders.
 */
class OrderRemoveTask implements Runnable {
	final AppointActivity owner;

	OrderRemoveTask(AppointActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.removeRow(owner.cancelPosition);
	}
}
