/*
 * Holds eleven static ad-network slots and passes activity lifecycle events to each slot that is
 * set, in a fixed order from primaryNetwork to tenthNetwork. It is also the AdFallbackListener and
 * keeps one fallback position: resetFallbackIndex rewinds it, and loadNextFallbackNetwork advances
 * it and searches for a network. When that search picks a network, the manager makes itself the
 * network's listener and inflates the network's layout into the caller's container. All state is
 * static, so every AdManager instance shares the same networks and the same fallback position.
 */
package com.mivorio.dev162819.app336398;

import android.app.Activity;
import android.view.View;

public final class AdManager implements AdFallbackListener {
    /**
     * testMode feeds both maxFallbackIndex and the per-index test inside the fallback search.
     */
    private final static boolean testMode = false;
    private final static boolean verboseLogging = false;

    private static int networkIndexC = -1;
    private static int networkIndexD = -1;
    private static int networkIndexE = -1;
    private static int networkIndexF = -1;
    private static int networkIndexG = 0;
    private static int networkIndexH = -1;
    private static int networkIndexI = -1;
    private static int networkIndexJ = -1;
    private static int networkIndexK = -1;
    private static int networkIndexL = -1;
    private static int networkIndexM = -1;
    private static int networkIndexN = -1;
    private static int networkIndexO = -1;
    private static int networkIndexP = -1;
    private static int networkIndexQ = -1;
    private static int networkIndexR = -1;
    private static int networkIndexS = -1;
    private static int networkIndexT = -1;
    private static int networkIndexU = -1;
    private static int networkIndexV = -1;
    private static int networkIndexW = -1;
    private static int networkIndexX = -1;

    private static boolean fallbackActive = false;

    /**
     * Each slot stays null until something assigns it, and the lifecycle methods skip null slots,
     * so an unassigned network is never called.
     */
    private static PrimaryAdNetwork primaryNetwork;
    private static PlaceholderSection secondaryNetwork;
    private static PlaceholderFooter tertiaryNetwork;
    private static QuaternaryAdNetwork quaternaryNetwork;

    private static LeadBoltAdNetwork leadBoltNetwork;
    private static FifthAdNetwork fifthNetwork;
    private static SixthAdNetwork sixthNetwork;
    private static EmptyMenuPanel seventhNetwork;
    private static NoOpAdNetwork nullNetwork;
    private static EmptyActionPanel ninthNetwork;
    private static EmptyPanelView tenthNetwork;

    /**
     * Static, so it is shared by every instance. loadNextFallbackNetwork increments it before
     * searching, so after a reset the first search starts at index 1, not 0.
     */
    private static int currentFallbackIndex = 0;
    /**
     * With testMode false this is Math.max(0, 7) = 7, and with testMode true it is Math.max(1, 7)
     * = 7, so the fallback search stops at index 7 in both cases.
     */
    private static final int maxFallbackIndex = Math.max(testMode ? 1 : 0, 7);
	
	static void checkNetworks() {
		if (primaryNetwork != null) {
			PrimaryAdNetwork adNet = primaryNetwork;
		}
		if (secondaryNetwork != null) {
			PlaceholderSection adNet = secondaryNetwork;
		}
		if (tertiaryNetwork != null) {
			PlaceholderFooter adNet = tertiaryNetwork;
		}
		if (quaternaryNetwork != null) {
			QuaternaryAdNetwork adNet = quaternaryNetwork;
		}
		if (leadBoltNetwork != null) {
			LeadBoltAdNetwork adNet = leadBoltNetwork;
		}
		if (fifthNetwork != null) {
			FifthAdNetwork adNet = fifthNetwork;
		}
		if (sixthNetwork != null) {
			SixthAdNetwork adNet = sixthNetwork;
		}
		if (seventhNetwork != null) {
			EmptyMenuPanel adNet = seventhNetwork;
		}
		if (nullNetwork != null) {
			NoOpAdNetwork adNet = nullNetwork;
		}
		if (ninthNetwork != null) {
			EmptyActionPanel adNet = ninthNetwork;
		}
		if (tenthNetwork != null) {
			EmptyPanelView adNet = tenthNetwork;
		}
	}

    static void shutdown() {
    }

    /**
     * Calls each set slot's hook in slot order. The base AdNetwork hooks are empty, so only
     * subclasses that override them react.
     */
    static void onActivityCreated(Activity activity) {
        if (primaryNetwork != null) {
            primaryNetwork.onActivityCreated(activity);
        }
        if (secondaryNetwork != null) {
            secondaryNetwork.onActivityCreated(activity);
        }
        if (tertiaryNetwork != null) {
            tertiaryNetwork.onActivityCreated(activity);
        }
        if (quaternaryNetwork != null) {
            quaternaryNetwork.onActivityCreated(activity);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.onActivityCreated(activity);
        }
        if (fifthNetwork != null) {
            fifthNetwork.onActivityCreated(activity);
        }
        if (sixthNetwork != null) {
            sixthNetwork.onActivityCreated(activity);
        }
        if (seventhNetwork != null) {
            seventhNetwork.onActivityCreated(activity);
        }
        if (nullNetwork != null) {
            nullNetwork.onActivityCreated(activity);
        }
        if (ninthNetwork != null) {
            ninthNetwork.onActivityCreated(activity);
        }
        if (tenthNetwork != null) {
            tenthNetwork.onActivityCreated(activity);
        }
    }

    /**
     * Same null checks and slot order as onActivityCreated, forwarding the pause event.
     */
    static void onActivityPaused(Activity activity) {
        if (primaryNetwork != null) {
            primaryNetwork.onActivityPaused(activity);
        }
        if (secondaryNetwork != null) {
            secondaryNetwork.onActivityPaused(activity);
        }
        if (tertiaryNetwork != null) {
            tertiaryNetwork.onActivityPaused(activity);
        }
        if (quaternaryNetwork != null) {
            quaternaryNetwork.onActivityPaused(activity);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.onActivityPaused(activity);
        }
        if (fifthNetwork != null) {
            fifthNetwork.onActivityPaused(activity);
        }
        if (sixthNetwork != null) {
            sixthNetwork.onActivityPaused(activity);
        }
        if (seventhNetwork != null) {
            seventhNetwork.onActivityPaused(activity);
        }
        if (nullNetwork != null) {
            nullNetwork.onActivityPaused(activity);
        }
        if (ninthNetwork != null) {
            ninthNetwork.onActivityPaused(activity);
        }
        if (tenthNetwork != null) {
            tenthNetwork.onActivityPaused(activity);
        }
    }

    /**
     * Same null checks and slot order again, forwarding the destroy event.
     */
    static void onActivityDestroyed(Activity activity) {
        if (primaryNetwork != null) {
            primaryNetwork.onActivityDestroyed(activity);
        }
        if (secondaryNetwork != null) {
            secondaryNetwork.onActivityDestroyed(activity);
        }
        if (tertiaryNetwork != null) {
            tertiaryNetwork.onActivityDestroyed(activity);
        }
        if (quaternaryNetwork != null) {
            quaternaryNetwork.onActivityDestroyed(activity);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.onActivityDestroyed(activity);
        }
        if (fifthNetwork != null) {
            fifthNetwork.onActivityDestroyed(activity);
        }
        if (sixthNetwork != null) {
            sixthNetwork.onActivityDestroyed(activity);
        }
        if (seventhNetwork != null) {
            seventhNetwork.onActivityDestroyed(activity);
        }
        if (nullNetwork != null) {
            nullNetwork.onActivityDestroyed(activity);
        }
        if (ninthNetwork != null) {
            ninthNetwork.onActivityDestroyed(activity);
        }
        if (tenthNetwork != null) {
            tenthNetwork.onActivityDestroyed(activity);
        }
    }

    @Override
    public final void resetFallbackIndex() {
        // Rewinds the search, so the next loadNextFallbackNetwork call starts over from index 1.
        currentFallbackIndex = 0;
    }

    @Override
    public final void loadNextFallbackNetwork(View container) {
    	// A null container returns without touching currentFallbackIndex, so a call with no
    	// container does not use up a fallback position.
    	if (container != null) {
            currentFallbackIndex++;

            AdNetwork network = null;
            // Tests each index from the advanced position up to maxFallbackIndex. A match creates
            // that slot on first use, reuses it after that, and ends the scan.
            for (int i = currentFallbackIndex; i <= maxFallbackIndex; i++) {
                if (testMode && i == -1) {
                    if (leadBoltNetwork == null) {
                        leadBoltNetwork = new LeadBoltAdNetwork();
                    }
                    network = leadBoltNetwork;
                    break;
                }
            }

            if (network != null) {
                // Setting the listener lets the chosen network reach resetFallbackIndex and
                // loadNextFallbackNetwork on this manager, and loaded marks it as picked.
                network.listener = this;
                network.loaded = true;
            }

            if (network != null) {
                // AdViewUtils.inflateInto places the network's layout in the container, and
                // onViewInflated runs only when a view comes back.
                View adView = AdViewUtils.inflateInto(container, network.getLayoutId());
                if (adView != null) {
                    network.onViewInflated(adView);
                }
            }

    	}
    }

}
